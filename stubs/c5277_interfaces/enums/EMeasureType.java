// Stands in for the gateway host's API.
package c5277_interfaces.enums;

public enum EMeasureType
{
    TEMPERATURE(1), DISOLVED_OXYGEN(2);

    private final int id;

    EMeasureType(int l_id)
    {
        id = l_id;
    }

    public int get_id()
    {
        return id;
    }
}
