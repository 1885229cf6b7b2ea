/*
 * Wraps a dissolved-oxygen sensor on an I2C bus as a DeviceInstance and talks to it through EZO
 * request and response packets. init checks the bus address and stores iface and params, so it
 * must run before inquire, exec or set_configuration, which all use iface. inquire reads oxygen
 * and then temperature into the caller's measures map, and exec forwards a temperature value on
 * channel 1. get_configuration offers a calibration action and a value field, and
 * set_configuration turns the chosen action id into a calibration command. Each operation that
 * talks to the device ends by sending a sleep request and ignoring its result.
 */
package root;

import c5277_configuration.ChoiceboxCR;
import c5277_configuration.ConfigurationRecord;
import c5277_configuration.TextfieldCR;

import c5277_interfaces.DeviceInfo;
import c5277_interfaces.LogHandler;
import c5277_interfaces.Packet;
import c5277_interfaces.enums.ECommandType;
import c5277_interfaces.enums.EInterfaceType;
import c5277_interfaces.enums.ELogType;
import c5277_interfaces.enums.EMeasureType;
import c5277_interfaces.enums.EParamType;
import c5277_interfaces.enums.EProcResult;
import c5277_interfaces.events.Event;
import c5277_interfaces.instances.DeviceInstance;
import c5277_interfaces.instances.Instance;
import c5277_interfaces.interfaces.Interface;

import com.atlas_scientific.lib.ezo.EZOPacket;
import com.atlas_scientific.lib.ezo.enums.EResponse;
import com.atlas_scientific.lib.ezo.functions.EZOFunctCalibration;
import com.atlas_scientific.lib.ezo.functions.EZOFunctGetTemperature;
import com.atlas_scientific.lib.ezo.functions.EZOFunctRead;
import com.atlas_scientific.lib.ezo.functions.EZOFunctSetTemperature;
import com.atlas_scientific.lib.ezo.functions.EZOFunctSleep;

import java.util.HashMap;

public class x000bx0003_atlasscientific_ezodo extends DeviceInstance
{   
    //<editor-fold defaultstate="collapsed" desc="-== Attributes ==-">
    public HashMap<Integer, String>      actions        = new HashMap<>();
    //</editor-fold>
    
    /**
     * Constructor
     * @param l_log EventLog reference
     * @param l_time_delta Max time delta between connector and device table
     *  refresh, ms
     */
    public x000bx0003_atlasscientific_ezodo(LogHandler l_log, 
                                            long l_time_delta)
    {
        super(l_log, l_time_delta);
        version = "0.0.2";
        // Keys 1 to 3 are the action ids that set_configuration checks, and get_configuration
        // hands this map to the choice box.
        actions.put(1, "Set atmospheric");
        actions.put(2, "Set 0 disolved oxygen");
        actions.put(3, "Clear");
    }

    @Override
    public EProcResult init(Instance l_parent_gateway, 
                            Interface l_iface,
                            HashMap<Integer, String> l_params)  
    {
        // result changes only to FAULT in the catch, because a bad address or an unsupported
        // interface returns before the sleep request.
        EProcResult result          = EProcResult.OK;
        this.iface                  = l_iface;
        this.params                 = l_params;
        
        try
        {
            // Check interface type
            if(EInterfaceType.I2C == l_iface.get_type())
            {
                // Check addr
                int i2c_addr = Integer.parseInt(
                    l_iface.get_params().get(EParamType.BUS_ADDR.get_id()));
                // Only 7-bit I2C addresses pass, so "128" gives INVALID_DATA; a missing or
                // non-numeric address makes parseInt throw, which becomes FAULT.
                if(i2c_addr < 0 || i2c_addr > 127) 
                    return EProcResult.INVALID_DATA;
            }
            else if(EInterfaceType.UART == l_iface.get_type())
            {
                // UART is not supported yet
                return EProcResult.UNSUPPORTED;
            }
            else
            {
                // Any interface type other than I2C or UART ends up here.
                return EProcResult.UNSUPPORTED;
            } 
        } 
        catch (Exception ex)
        {
            log(ELogType.ERR, ex);
            result = EProcResult.FAULT;
        }
        
        // The device is put to sleep only once validation has passed.
        if(EProcResult.OK == result)
        {
            Packet reqv_packet = new EZOPacket(new EZOFunctSleep());
            iface.communicate(reqv_packet, 0, true);
            // Do not get response if can not - just ignore
        }
        
        return result;
    }

    @Override
    public EProcResult inquire(
                        HashMap<Integer, Object>    l_measures,
                        HashMap<Integer, Event>     l_events) 
    {
        // Starting at INVALID_DATA means a failed transport result, a response that is not
        // SUCCESSFUL_REQUEST or an empty body returns INVALID_DATA and adds no measure.
        EProcResult result          = EProcResult.INVALID_DATA;
        
        // Try to obtain measurement
        try
        {
            // Send read request
            Packet reqv_packet  = new EZOPacket(new EZOFunctRead());
            Packet resp_packet  = iface.communicate(reqv_packet, 
                                          16, // Response length
                                          1300, // Read timeout, ms
                                          true);
            // The transport result is checked first, then the EZO response code in the next step,
            // before the body is read.
            if(EProcResult.OK == resp_packet.get_result())
            {
                // Try parse response
                EZOPacket ezo_packet    = new EZOPacket(resp_packet);
                if(EResponse.SUCCESSFUL_REQUEST == ezo_packet.get_response())
                {
                    // Try parse response body
                    EZOFunctRead fr      = new EZOFunctRead(ezo_packet.get_body_data());
                    // A null or empty reading is treated like a failed request, and result stays
                    // INVALID_DATA.
                    if(null != fr.get_result() && !fr.get_result().isEmpty())
                    {
                        // If the oxygen parse throws, the catch turns the result into FAULT.
                        l_measures.put(EMeasureType.DISOLVED_OXYGEN.get_id(), 
                                                Float.parseFloat(fr.get_result()));
                        // From here on the call counts as successful, since the temperature
                        // reading is optional and its failures leave only the oxygen value in the
                        // map.
                        result = EProcResult.OK;
                        
                        // Try get temperature
                        reqv_packet  = new EZOPacket(new EZOFunctGetTemperature());
                        // The temperature query uses a shorter 600 ms timeout than the 1300 ms
                        // oxygen read.
                        resp_packet  = iface.communicate(reqv_packet, 
                                                16, // Response length
                                                600, // Read timeout, ms
                                                true);
                        if(EProcResult.OK == resp_packet.get_result())
                        {
                            // Try parse response
                            ezo_packet    = new EZOPacket(resp_packet);
                            if(EResponse.SUCCESSFUL_REQUEST == ezo_packet.get_response())
                            {
                                // Try parse response body
                                EZOFunctGetTemperature fgt   = new EZOFunctGetTemperature(ezo_packet.get_body_data());
                                if(null != fgt.get_result() && !fgt.get_result().isEmpty())
                                {
                                    try
                                    {
                                        l_measures.put(EMeasureType.TEMPERATURE.get_id(), 
                                                            Float.parseFloat(fgt.get_result()));
                                    }
                                    catch (NumberFormatException ex)
                                    {
                                        // A bad temperature is logged and leaves the oxygen result as OK.
                                        log(ELogType.ERR, ex);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (Exception ex)
        {
            // If an exception comes after the oxygen value was stored, for example from the
            // temperature communicate call, the result is FAULT while l_measures already holds the
            // oxygen value.
            log(ELogType.ERR, ex);
            result = EProcResult.FAULT;
        }
        
        // This runs after both success and exceptions, so the sensor is sent to sleep whatever the
        // read outcome.
        EZOPacket reqv_packet  = new EZOPacket(new EZOFunctSleep());
        iface.communicate(reqv_packet, 0, true);
        
        return result;
    }

    @Override
    public EProcResult exec(
                        ECommandType    l_command,
                        int             l_channel_num,
                        byte []         l_param) 
    {
        // Any other command, any channel other than 1 and a null parameter all return UNSUPPORTED
        // without touching the device.
        EProcResult result  = EProcResult.UNSUPPORTED;
        
        // Check if command and channel number is ok
        if(ECommandType.SET_VALUE == l_command)
        {
            if(1 == l_channel_num && null != l_param)
            {
                // The raw parameter bytes go to the set-temperature function as they are, with no
                // parsing or range check here.
                Packet reqv_packet  = new EZOPacket(new EZOFunctSetTemperature(l_param));
                Packet resp_packet  = iface.communicate(reqv_packet, 0, true);
                // Only the transport result is returned, and the EZO response code is not examined
                // here, unlike in inquire.
                result              = resp_packet.get_result();
                
                // The sleep request is sent only on this path, because the other cases never reach
                // the device.
                reqv_packet  = new EZOPacket(new EZOFunctSleep());
                iface.communicate(reqv_packet, 0, true);
            }
        }
        
        return result;
    }

    @Override
    public EProcResult info(
                        DeviceInfo l_info,
                        boolean     l_uid_addressing) 
    {
        // Any call to info throws UnsupportedOperationException instead of returning a result.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public EProcResult get_configuration(
                        HashMap<Integer, ConfigurationRecord>   l_records,
                        boolean                                 l_uid_addressing) 
    {
        // Record ids 1 and 2 must match the keys that set_configuration reads back.
        l_records.put(1, new ChoiceboxCR(1, "Calibration action", null, actions));
        // The pattern accepts unsigned decimals such as "8", ".5" or "12.75" and rejects "5.",
        // "-1" or an empty string.
        l_records.put(2, new TextfieldCR(2, "Calibration value", "", "^((\\d*[\\.])?\\d+)$"));
        
        return EProcResult.OK;
    }

    @Override
    public EProcResult set_configuration(
                        HashMap<Integer, ConfigurationRecord>   l_records,
                        boolean                                 l_uid_addressing) 
    {
        // A missing record or an action id outside 1 to 3 leaves INVALID_DATA, yet the sleep
        // request below is still sent.
        EProcResult result  = EProcResult.INVALID_DATA;
        
        try
        {
            ConfigurationRecord action_cr       = l_records.get(1);
            ConfigurationRecord value_cr        = l_records.get(2);
            
            if(null != action_cr && null != value_cr)
            {
                // A non-numeric action value throws here, and the catch turns it into FAULT.
                int action_id           = Integer.parseInt(action_cr.get_value());
                
                // Set atmospheric
                if(1 == action_id)
                {
                    // An empty calibration argument selects the atmospheric calibration, going by
                    // the action label that id 1 has in the map.
                    Packet reqv_packet  = new EZOPacket(new EZOFunctCalibration(""));
                    Packet resp_packet  = iface.communicate(reqv_packet, 0, true);
                    result              = resp_packet.get_result();
                }
                // Set do 0
                else if(2 == action_id)
                {
                    // The argument "0" selects zero-oxygen calibration, which matches action 2.
                    Packet reqv_packet  = new EZOPacket(new EZOFunctCalibration("0"));
                    Packet resp_packet  = iface.communicate(reqv_packet, 0, true);
                    result              = resp_packet.get_result();
                }
                // Clear
                else if(3 == action_id)
                {
                    // The argument "clear" matches action 3.
                    Packet reqv_packet  = new EZOPacket(new EZOFunctCalibration("clear"));
                    Packet resp_packet  = iface.communicate(reqv_packet, 0, true);
                    // In all three actions the result is the transport outcome of the exchange,
                    // not a parsed device response.
                    result              = resp_packet.get_result();
                }
            }
        } 
        catch (Exception ex)
        {
            // Exceptions from parsing or communication are logged, and the method returns FAULT
            // after the sleep request.
            log(ELogType.ERR, ex);
            result = EProcResult.FAULT;
        }
        
        // Sleep follows every configuration attempt, including those that sent no calibration
        // command.
        EZOPacket reqv_packet  = new EZOPacket(new EZOFunctSleep());
        iface.communicate(reqv_packet, 0, true);
        
        return result;
    }
}
