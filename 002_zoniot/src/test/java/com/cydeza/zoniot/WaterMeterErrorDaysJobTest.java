/*
 * Checks that the error-day clearing job resets error_days to 0 and logs how many meters it
 * changed.
 */
package com.cydeza.zoniot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class WaterMeterErrorDaysJobTest extends ProgramTest {

    @Test
    void clearsTheMetersThatHaveErrorDays() throws Exception {
        jdbc.update("INSERT INTO sc_water_meter (device_id, meter_no, error_days) VALUES (1, 'A', 3), (2, 'B', 0), (3, 'C', 5)");

        // Two of the three meters have nonzero days. The second run finds none left, so Total
        // drops to 0.
        assertTrue(runHandler("clearWaterMeterErrorDaysJob", null).contains("Total = 2"));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM sc_water_meter WHERE error_days != 0", Integer.class));
        assertTrue(runHandler("clearWaterMeterErrorDaysJob", null).contains("Total = 0"));
    }
}
