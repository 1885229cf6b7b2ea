// Replaces the EZO protocol library: EZO I2C commands and replies.
package com.atlas_scientific.lib.ezo.functions;

public abstract class EZOFunct
{
    private final String command;

    protected EZOFunct(String l_command)
    {
        command = l_command;
    }

    public String get_command()
    {
        return command;
    }
}
