// Replaces the EZO protocol library: EZO I2C commands and replies.
package com.atlas_scientific.lib.ezo.functions;

import java.nio.charset.StandardCharsets;

public class EZOFunctRead extends EZOFunct
{
    private String result;

    public EZOFunctRead()
    {
        super("R");
    }

    public EZOFunctRead(byte[] l_body)
    {
        this();
        result = new String(l_body, StandardCharsets.US_ASCII);
    }

    public String get_result()
    {
        return result;
    }
}
