/*
 * Seeds meter read records around run day 20200311, runs each statistics job handler with that day
 * as readDay, and compares the rows it writes, flattened to space-joined strings, with figures
 * worked out by hand from the seed. A record counts as read when read_status is '2', matching the
 * read and unread meters in the class comment. The month case instead passes a day that cannot be
 * parsed, so it depends on the current clock.
 */
package com.cydeza.zoniot;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cn.hutool.core.date.DateUtil;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Run day D = 20200311. Building 11: on D-1 meters A and C read, B not; on D-3 A and B not read;
 * on D-8 and on D itself, rows outside every window up to 7 days. Building 12: on D-1 meter E not
 * read. A and B hang on concentrator 7, C and E on 8.
 */
class MeterReadRateJobTest extends ProgramTest {

    /**
     * Every window below ends on 20200310, the day before this readDay.
     */
    static final String RUN_DAY = "{\"readDay\":20200311}";

    /**
     * JUnit runs the inherited emptyStores first, so these rows land in empty tables.
     */
    @BeforeEach
    void records() {
        jdbc.update("INSERT INTO sc_meter_read_record (id, device_id, building_id, concentrator_id, read_date, read_status) VALUES "
                + "(1, 1, 11, 7, 20200310, '2'), (2, 2, 11, 7, 20200310, '1'), (3, 3, 11, 8, 20200310, '2'), "
                + "(4, 1, 11, 7, 20200308, '1'), (5, 2, 11, 7, 20200308, '1'), (6, 5, 12, 8, 20200310, '1'), "
                + "(7, 1, 11, 7, 20200303, '2'), (8, 1, 11, 7, 20200311, '2')");
    }

    @Test
    void readRateByBuilding() throws Exception {
        runHandler("statLastDayReadRateByBuildingJobHandler", RUN_DAY);
        // Running the same day twice must still leave exactly one row per building, so a rerun
        // must not add a second row.
        runHandler("statLastDayReadRateByBuildingJobHandler", RUN_DAY);

        // Building 11 has ids 1 to 3 on 20200310 and two of them are read, so 2 of 3 gives 66.67.
        // Building 12's only record is unread, giving 0.00.
        assertEquals(List.of("11 20200310 20200310 3 2 66.67", "12 20200310 20200310 1 0 0.00"), readRates("BUILDING", "DAY"));
    }

    @Test
    void theSevenDayWindowTakesTheDaysBeforeTheLastOneAndNoOther() throws Exception {
        runHandler("statLast7DayReadRateByBuildingJobHandler", RUN_DAY);

        // The window 20200304 to 20200310 takes ids 1 to 5 for building 11, 2 read of 5 = 40.00.
        // Id 7 on 20200303 and id 8 on 20200311 fall outside it.
        assertEquals(List.of("11 20200304 20200310 5 2 40.00", "12 20200304 20200310 1 0 0.00"), readRates("BUILDING", "7DAY"));
    }

    @Test
    void unReadMetersByBuilding() throws Exception {
        runHandler("statLastDayUnReadMeterByBuildingJobHandler", RUN_DAY);

        // Building 11 has three meters on the last day and only device 2 is unread. Building 12's
        // single meter is unread.
        assertEquals(List.of("11 3 1", "12 1 1"), jdbc.queryForList("SELECT CONCAT_WS(' ', building_id, meter_count, "
                + "un_read_meter_count) FROM sc_meter_un_read WHERE period = 'DAY' ORDER BY building_id", String.class));
    }

    @Test
    void readRateByConcentrator() throws Exception {
        runHandler("statLastDayReadRateByConcentratorJobHandler", RUN_DAY);

        // Concentrator 7 has ids 1 and 2 and concentrator 8 has ids 3 and 6, each with one read of
        // two, so both give 50.00.
        assertEquals(List.of("7 20200310 20200310 2 1 50.00", "8 20200310 20200310 2 1 50.00"), readRates("CONCENTRATOR", "DAY"));
    }

    @Test
    void anUnusableParamCountsUpToYesterday() throws Exception {
        // The fallback window ends yesterday by the system clock, so the expected days are
        // computed the same way here. This record has no concentrator.
        int yesterday = Integer.parseInt(DateUtil.format(DateUtil.yesterday(), "yyyyMMdd"));
        jdbc.update("INSERT INTO sc_meter_read_record (id, device_id, building_id, read_date, read_status) VALUES (9, 9, 13, ?, '2')", yesterday);

        runHandler("statLastMonthReadRateByBuildingJobHandler", "{\"readDay\":\"soon\"}");

        // The begin day is one month before today and the end day is yesterday. The single read
        // record gives 1 of 1, 100.00.
        assertEquals(List.of("13 " + DateUtil.format(DateUtil.offsetMonth(DateUtil.date(), -1), "yyyyMMdd") + " " + yesterday + " 1 1 100.00"),
                readRates("BUILDING", "MONTH"));
    }

    /**
     * Flattens each rate row to "object begin end records reads rate", ordered by object id so the
     * lists compare in a fixed order.
     */
    private List<String> readRates(String statObject, String period) {
        return jdbc.queryForList("SELECT CONCAT_WS(' ', object_id, begin_day, end_day, record_count, read_count, read_rate) "
                + "FROM sc_meter_read_rate WHERE stat_object = ? AND period = ? ORDER BY object_id", String.class, statObject, period);
    }
}
