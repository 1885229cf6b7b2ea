// Stands in for the gateway host's API.
package c5277_interfaces.enums;

public enum ELogType
{
    ERR
}
