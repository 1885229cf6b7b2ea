// Stands in for the gateway host's API.
package c5277_configuration;

import java.util.HashMap;

public class ChoiceboxCR extends ConfigurationRecord
{
    private final HashMap<Integer, String> choices;

    public ChoiceboxCR(int l_id, String l_name, String l_value, HashMap<Integer, String> l_choices)
    {
        super(l_id, l_name, l_value);
        choices = l_choices;
    }

    public HashMap<Integer, String> get_choices()
    {
        return choices;
    }
}
