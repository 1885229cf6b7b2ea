// Stands in for the gateway host's API.
package c5277_interfaces.enums;

public enum EProcResult
{
    OK, INVALID_DATA, UNSUPPORTED, FAULT
}
