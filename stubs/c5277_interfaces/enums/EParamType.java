// Stands in for the gateway host's API.
package c5277_interfaces.enums;

public enum EParamType
{
    BUS_ADDR(1);

    private final int id;

    EParamType(int l_id)
    {
        id = l_id;
    }

    public int get_id()
    {
        return id;
    }
}
