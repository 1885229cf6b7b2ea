// Replaces the EZO protocol library: EZO I2C commands and replies.
package com.atlas_scientific.lib.ezo;

import c5277_interfaces.Packet;
import c5277_interfaces.enums.EProcResult;
import com.atlas_scientific.lib.ezo.enums.EResponse;
import com.atlas_scientific.lib.ezo.functions.EZOFunct;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class EZOPacket extends Packet
{
    private EResponse response;
    private byte[] body_data;

    // A request: the command's ASCII text.
    public EZOPacket(EZOFunct l_funct)
    {
        super(l_funct.get_command().getBytes(StandardCharsets.US_ASCII), EProcResult.OK);
    }

    // A reply: the response code byte, then ASCII data up to the first 0 byte.
    public EZOPacket(Packet l_reply)
    {
        super(l_reply.get_data(), l_reply.get_result());
        byte[] data = l_reply.get_data();
        response = EResponse.from_code(data[0] & 0xFF);
        int end = 1;
        while(end < data.length && 0 != data[end])
            end++;
        body_data = Arrays.copyOfRange(data, 1, end);
    }

    public EResponse get_response()
    {
        return response;
    }

    public byte[] get_body_data()
    {
        return body_data;
    }
}
