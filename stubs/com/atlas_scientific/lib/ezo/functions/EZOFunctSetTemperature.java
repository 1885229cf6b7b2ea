// Replaces the EZO protocol library: EZO I2C commands and replies.
package com.atlas_scientific.lib.ezo.functions;

import java.nio.charset.StandardCharsets;

public class EZOFunctSetTemperature extends EZOFunct
{
    public EZOFunctSetTemperature(byte[] l_value)
    {
        super("T," + new String(l_value, StandardCharsets.US_ASCII));
    }
}
