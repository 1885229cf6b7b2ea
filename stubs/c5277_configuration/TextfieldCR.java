// Stands in for the gateway host's API.
package c5277_configuration;

public class TextfieldCR extends ConfigurationRecord
{
    private final String regex;

    public TextfieldCR(int l_id, String l_name, String l_value, String l_regex)
    {
        super(l_id, l_name, l_value);
        regex = l_regex;
    }

    public String get_regex()
    {
        return regex;
    }
}
