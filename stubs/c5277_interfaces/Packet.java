// Stands in for the gateway host's API.
package c5277_interfaces;

import c5277_interfaces.enums.EProcResult;

public class Packet
{
    private final byte[] data;
    private final EProcResult result;

    public Packet(byte[] l_data, EProcResult l_result)
    {
        data = l_data;
        result = l_result;
    }

    public byte[] get_data()
    {
        return data;
    }

    public EProcResult get_result()
    {
        return result;
    }
}
