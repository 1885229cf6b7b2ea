// Replaces the EZO protocol library: EZO I2C commands and replies.
package com.atlas_scientific.lib.ezo.functions;

public class EZOFunctCalibration extends EZOFunct
{
    public EZOFunctCalibration(String l_argument)
    {
        super(l_argument.isEmpty() ? "Cal" : "Cal," + l_argument);
    }
}
