// Does the gateway host's part: runs each job of the driver on a stand-in sensor.
import c5277_configuration.ChoiceboxCR;
import c5277_configuration.ConfigurationRecord;
import c5277_configuration.TextfieldCR;
import c5277_interfaces.enums.ECommandType;
import c5277_interfaces.enums.EInterfaceType;
import c5277_interfaces.enums.EMeasureType;
import c5277_interfaces.enums.EParamType;
import c5277_interfaces.enums.EProcResult;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import root.x000bx0003_atlasscientific_ezodo;
import standin.EZODOSensor;

public class Example
{
    public static void main(String[] l_args)
    {
        // Log entries go to standard error as type and message.
        x000bx0003_atlasscientific_ezodo driver = new x000bx0003_atlasscientific_ezodo(
            (l_type, l_message) -> System.err.println(l_type + ": " + l_message), 1000);
        HashMap<Integer, String> params = new HashMap<>();
        params.put(EParamType.BUS_ADDR.get_id(), l_args[0]);
        EZODOSensor sensor = new EZODOSensor(EInterfaceType.I2C, params, l_args[1], l_args[2]);
        // The test shows that the driver reads the bus address from the sensor's params, not from
        // this empty map: 128 gives INVALID_DATA and a missing address gives FAULT.
        EProcResult result = driver.init(null, sensor, new HashMap<>());
        System.out.println("init: " + result);
        if(EProcResult.OK != result)
        {
            System.out.println("sensor received: " + sensor.received);
            System.exit(1);
        }
        inquire(driver);
        System.out.println("exec: " + driver.exec(ECommandType.SET_VALUE, 1,
                                                  l_args[3].getBytes(StandardCharsets.US_ASCII)));
        inquire(driver);
        HashMap<Integer, ConfigurationRecord> records = new HashMap<>();
        driver.get_configuration(records, false);
        for(Map.Entry<Integer, ConfigurationRecord> entry : records.entrySet())
        {
            ConfigurationRecord record = entry.getValue();
            // Record 1 comes back as a choicebox and record 2 as a text field, so the cast matches
            // whichever one this is.
            Object detail = record instanceof ChoiceboxCR ? ((ChoiceboxCR)record).get_choices()
                                                          : ((TextfieldCR)record).get_regex();
            System.out.println("configuration: " + entry.getKey() + " " + record.get_name() + " " + detail);
        }
        // Keys 1 to 3 pick atmospheric calibration, zero calibration and clear; 4 gives
        // INVALID_DATA and a non-number gives FAULT.
        records.get(1).set_value(l_args[4]);
        System.out.println("set_configuration: " + driver.set_configuration(records, false));
        System.out.println("sensor received: " + sensor.received);
    }

    /**
     * Prints the result code, then only the measure types the driver filled, in enum order.
     */
    private static void inquire(x000bx0003_atlasscientific_ezodo l_driver)
    {
        HashMap<Integer, Object> measures = new HashMap<>();
        String line = "inquire: " + l_driver.inquire(measures, new HashMap<>());
        for(EMeasureType type : EMeasureType.values())
        {
            if(measures.containsKey(type.get_id()))
                line += " " + type + "=" + measures.get(type.get_id());
        }
        System.out.println(line);
    }
}
