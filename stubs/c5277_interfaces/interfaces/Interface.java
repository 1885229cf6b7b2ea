// Stands in for the gateway host's API.
package c5277_interfaces.interfaces;

import c5277_interfaces.Packet;
import c5277_interfaces.enums.EInterfaceType;
import java.util.HashMap;

public abstract class Interface
{
    private final EInterfaceType type;
    private final HashMap<Integer, String> params;

    public Interface(EInterfaceType l_type, HashMap<Integer, String> l_params)
    {
        type = l_type;
        params = l_params;
    }

    public EInterfaceType get_type()
    {
        return type;
    }

    public HashMap<Integer, String> get_params()
    {
        return params;
    }

    // The boolean has no effect in the stand-in; the driver always passes true.
    public abstract Packet communicate(Packet l_packet, int l_resp_len, int l_timeout_ms, boolean l_flag);

    public Packet communicate(Packet l_packet, int l_resp_len, boolean l_flag)
    {
        return communicate(l_packet, l_resp_len, 1000, l_flag);
    }
}
