// Replaces the EZO protocol library: EZO I2C commands and replies.
package com.atlas_scientific.lib.ezo.functions;

import java.nio.charset.StandardCharsets;

public class EZOFunctGetTemperature extends EZOFunct
{
    private static final String PREFIX = "?T,";
    private String result;

    public EZOFunctGetTemperature()
    {
        super("T,?");
    }

    // The reply is "?T,<value>"; any other reply leaves the result null.
    public EZOFunctGetTemperature(byte[] l_body)
    {
        this();
        String reply = new String(l_body, StandardCharsets.US_ASCII);
        if(reply.startsWith(PREFIX))
            result = reply.substring(PREFIX.length());
    }

    public String get_result()
    {
        return result;
    }
}
