// Stands in for the gateway host's API.
package c5277_interfaces;

import c5277_interfaces.enums.ELogType;

public interface LogHandler
{
    void log(ELogType l_type, String l_message);
}
