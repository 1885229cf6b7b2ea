package root;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import c5277_configuration.ChoiceboxCR;
import c5277_configuration.ConfigurationRecord;
import c5277_configuration.TextfieldCR;
import c5277_interfaces.enums.ECommandType;
import c5277_interfaces.enums.EInterfaceType;
import c5277_interfaces.enums.ELogType;
import c5277_interfaces.enums.EMeasureType;
import c5277_interfaces.enums.EParamType;
import c5277_interfaces.enums.EProcResult;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.junit.jupiter.api.Test;
import standin.EZODOSensor;

class x000bx0003_atlasscientific_ezodoTest
{
    /**
     * Only log types are kept; the init test expects a single ERR across all four of its cases.
     */
    private final List<ELogType> logged = new ArrayList<>();
    private final x000bx0003_atlasscientific_ezodo driver =
        new x000bx0003_atlasscientific_ezodo((l_type, l_message) -> logged.add(l_type), 1000);

    /**
     * A null address leaves BUS_ADDR out of the params entirely, which init reports as FAULT
     * rather than INVALID_DATA.
     */
    private static EZODOSensor sensor(EInterfaceType l_type, String l_addr, String l_reading, String l_temperature)
    {
        HashMap<Integer, String> params = new HashMap<>();
        if(null != l_addr)
            params.put(EParamType.BUS_ADDR.get_id(), l_addr);
        return new EZODOSensor(l_type, params, l_reading, l_temperature);
    }

    private EProcResult init(EZODOSensor l_sensor)
    {
        return driver.init(null, l_sensor, new HashMap<>());
    }

    // A sensor at 97 after a successful init, with the init's Sleep cleared.
    private EZODOSensor started(String l_reading, String l_temperature)
    {
        EZODOSensor sensor = sensor(EInterfaceType.I2C, "97", l_reading, l_temperature);
        init(sensor);
        sensor.received.clear();
        return sensor;
    }

    @Test
    void init()
    {
        EZODOSensor sensor = sensor(EInterfaceType.I2C, "97", "", "");
        assertEquals(EProcResult.OK, init(sensor));
        assertEquals(List.of("Sleep"), sensor.received);
        // Address 128 is rejected as INVALID_DATA before any command is sent, unlike 97, which is
        // followed by Sleep.
        sensor = sensor(EInterfaceType.I2C, "128", "", "");
        assertEquals(EProcResult.INVALID_DATA, init(sensor));
        assertEquals(List.of(), sensor.received);
        assertEquals(EProcResult.UNSUPPORTED, init(sensor(EInterfaceType.UART, "97", "", "")));
        sensor = sensor(EInterfaceType.I2C, null, "", "");
        assertEquals(EProcResult.FAULT, init(sensor));
        assertEquals(List.of(), sensor.received);
        assertEquals(List.of(ELogType.ERR), logged);
    }

    @Test
    void inquire()
    {
        EZODOSensor sensor = started("8.42", "21.3");
        HashMap<Integer, Object> measures = new HashMap<>();
        assertEquals(EProcResult.OK, driver.inquire(measures, new HashMap<>()));
        // measures.get returns Object, so this compares boxed Floats, and a Double 8.42 stored by
        // the driver would not be equal.
        assertEquals(8.42f, measures.get(EMeasureType.DISOLVED_OXYGEN.get_id()));
        assertEquals(21.3f, measures.get(EMeasureType.TEMPERATURE.get_id()));
        assertEquals(List.of("R", "T,?", "Sleep"), sensor.received);

        sensor = started("", "21.3");
        measures.clear();
        assertEquals(EProcResult.INVALID_DATA, driver.inquire(measures, new HashMap<>()));
        assertTrue(measures.isEmpty());
        assertEquals(List.of("R", "Sleep"), sensor.received);

        // An unparsable temperature is dropped while the result stays OK; measures was emptied
        // above, so the missing key shows that nothing was stored.
        sensor = started("8.42", "warm");
        assertEquals(EProcResult.OK, driver.inquire(measures, new HashMap<>()));
        assertEquals(8.42f, measures.get(EMeasureType.DISOLVED_OXYGEN.get_id()));
        assertFalse(measures.containsKey(EMeasureType.TEMPERATURE.get_id()));
        assertEquals(List.of("R", "T,?", "Sleep"), sensor.received);
    }

    @Test
    void exec()
    {
        EZODOSensor sensor = started("8.42", "21.3");
        assertEquals(EProcResult.OK, driver.exec(ECommandType.SET_VALUE, 1, "25.5".getBytes()));
        assertEquals(List.of("T,25.5", "Sleep"), sensor.received);
        assertEquals("25.5", sensor.temperature);
        sensor.received.clear();
        // Channel 2 gives UNSUPPORTED and sends nothing, not even Sleep.
        assertEquals(EProcResult.UNSUPPORTED, driver.exec(ECommandType.SET_VALUE, 2, "25.5".getBytes()));
        assertEquals(List.of(), sensor.received);
    }

    @Test
    void get_configuration()
    {
        HashMap<Integer, ConfigurationRecord> records = new HashMap<>();
        // Runs on a fresh driver with no init and no sensor. The choices compare in key order 1 to
        // 3, which is how java.util.HashMap iterates these small Integer keys.
        assertEquals(EProcResult.OK, driver.get_configuration(records, false));
        assertEquals(List.of("Set atmospheric", "Set 0 disolved oxygen", "Clear"),
                     List.copyOf(((ChoiceboxCR)records.get(1)).get_choices().values()));
        String regex = ((TextfieldCR)records.get(2)).get_regex();
        // The value regex accepts decimals with or without a leading digit and rejects a leading
        // minus.
        assertTrue(".5".matches(regex) && "3.25".matches(regex));
        assertFalse("-1".matches(regex));
    }

    private List<String> set_action(String l_action, boolean l_with_value, EProcResult l_expected)
    {
        EZODOSensor sensor = started("8.42", "21.3");
        HashMap<Integer, ConfigurationRecord> records = new HashMap<>();
        driver.get_configuration(records, false);
        records.get(1).set_value(l_action);
        if(!l_with_value)
            records.remove(2);
        assertEquals(l_expected, driver.set_configuration(records, false));
        return sensor.received;
    }

    @Test
    void set_configuration()
    {
        // Keys 1, 2 and 3 send Cal, Cal,0 and Cal,clear. Key 4, a missing record 2 and a
        // non-numeric key give INVALID_DATA, INVALID_DATA and FAULT, and Sleep is still sent in
        // each case.
        assertEquals(List.of("Cal", "Sleep"), set_action("1", true, EProcResult.OK));
        assertEquals(List.of("Cal,0", "Sleep"), set_action("2", true, EProcResult.OK));
        assertEquals(List.of("Cal,clear", "Sleep"), set_action("3", true, EProcResult.OK));
        assertEquals(List.of("Sleep"), set_action("4", true, EProcResult.INVALID_DATA));
        assertEquals(List.of("Sleep"), set_action("1", false, EProcResult.INVALID_DATA));
        assertEquals(List.of("Sleep"), set_action("x", true, EProcResult.FAULT));
    }
}
