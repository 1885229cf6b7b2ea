// Stands in for an I2C bus with one EZO dissolved-oxygen sensor on it.
package standin;

import c5277_interfaces.Packet;
import c5277_interfaces.enums.EInterfaceType;
import c5277_interfaces.enums.EProcResult;
import c5277_interfaces.interfaces.Interface;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EZODOSensor extends Interface
{
    public final List<String> received = new ArrayList<>();
    public String temperature;
    private final String reading;

    public EZODOSensor(EInterfaceType l_type, HashMap<Integer, String> l_params, String l_reading, String l_temperature)
    {
        super(l_type, l_params);
        reading = l_reading;
        temperature = l_temperature;
    }

    @Override
    public Packet communicate(Packet l_packet, int l_resp_len, int l_timeout_ms, boolean l_flag)
    {
        String command = new String(l_packet.get_data(), StandardCharsets.US_ASCII);
        received.add(command);
        // Every reply here comes back at once, with code 1 unless the command is unknown or there
        // is no reading, unlike a real EZO device, which answers 254 (still processing) when read
        // before its measurement has finished.
        int code = 1;
        String data = "";
        if(command.equals("R"))
        {
            data = reading;
            if(reading.isEmpty())
                code = 255;
        }
        else if(command.equals("T,?"))
            data = "?T," + temperature;
        else if(command.startsWith("T,"))
            temperature = command.substring(2);
        else if(!command.startsWith("Cal") && !command.equals("Sleep"))
            code = 2;
        // Sleep gets no reply, and a response length of 0 reads none.
        if(0 == l_resp_len || command.equals("Sleep"))
            return new Packet(new byte[0], EProcResult.OK);
        byte[] reply = new byte[l_resp_len];
        byte[] ascii = data.getBytes(StandardCharsets.US_ASCII);
        reply[0] = (byte)code;
        System.arraycopy(ascii, 0, reply, 1, Math.min(ascii.length, l_resp_len - 1));
        return new Packet(reply, EProcResult.OK);
    }
}
