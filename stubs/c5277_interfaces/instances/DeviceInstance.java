// Stands in for the gateway host's API.
package c5277_interfaces.instances;

import c5277_configuration.ConfigurationRecord;
import c5277_interfaces.DeviceInfo;
import c5277_interfaces.LogHandler;
import c5277_interfaces.enums.ECommandType;
import c5277_interfaces.enums.ELogType;
import c5277_interfaces.enums.EProcResult;
import c5277_interfaces.events.Event;
import c5277_interfaces.interfaces.Interface;
import java.util.HashMap;

public abstract class DeviceInstance extends Instance
{
    public String version;
    protected Interface iface;
    protected HashMap<Integer, String> params;
    private final LogHandler log_handler;

    // The host's time delta is not used by the stand-in.
    public DeviceInstance(LogHandler l_log, long l_time_delta)
    {
        log_handler = l_log;
    }

    protected void log(ELogType l_type, Exception l_ex)
    {
        log_handler.log(l_type, l_ex.toString());
    }

    public abstract EProcResult init(Instance l_parent_gateway, Interface l_iface, HashMap<Integer, String> l_params);

    public abstract EProcResult inquire(HashMap<Integer, Object> l_measures, HashMap<Integer, Event> l_events);

    public abstract EProcResult exec(ECommandType l_command, int l_channel_num, byte[] l_param);

    public abstract EProcResult info(DeviceInfo l_info, boolean l_uid_addressing);

    public abstract EProcResult get_configuration(HashMap<Integer, ConfigurationRecord> l_records, boolean l_uid_addressing);

    public abstract EProcResult set_configuration(HashMap<Integer, ConfigurationRecord> l_records, boolean l_uid_addressing);
}
