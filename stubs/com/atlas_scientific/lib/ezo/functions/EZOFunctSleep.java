// Replaces the EZO protocol library: EZO I2C commands and replies.
package com.atlas_scientific.lib.ezo.functions;

public class EZOFunctSleep extends EZOFunct
{
    public EZOFunctSleep()
    {
        super("Sleep");
    }
}
