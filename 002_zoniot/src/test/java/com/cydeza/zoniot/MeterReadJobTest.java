/*
 * Integration tests of the meter read job and MeterReadRecordService, using five type-3 meters of
 * customer 1: three in building 11 and two in building 12. Running meterReadJobHandler for
 * tomorrow creates one unread record per meter, in SQL and in Mongo, across three tasks, while a
 * past day creates none. Today's reports set the record's usage and last reading, even after the
 * Redis entry is lost. An older report, or one without a reading, changes nothing.
 */
package com.cydeza.zoniot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.hutool.core.date.DateUtil;

import com.alibaba.fastjson.JSON;
import com.cydeza.zoniot.entity.MeasuringData;
import com.cydeza.zoniot.entity.MeterReadRecord;
import com.cydeza.zoniot.entity.WaterMeter;
import com.cydeza.zoniot.service.MeterReadRecordService;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class MeterReadJobTest extends ProgramTest {

    @Autowired
    MeterReadRecordService meterReadRecordService;

    @BeforeEach
    void meters() {
        jdbc.update("INSERT INTO sc_water_meter_type (device_type_id, parent_id, reading_measuring_code, valve_measuring_code) VALUES (3, 1, 'READING', 'VALVE')");
        jdbc.update("INSERT INTO sc_water_meter (device_id, device_type_id, customer_id, building_id, meter_no) VALUES "
                + "(1, 3, 1, 11, 'A'), (2, 3, 1, 11, 'B'), (3, 3, 1, 11, 'C'), (4, 3, 1, 12, 'D'), (5, 3, 1, 12, 'E')");
    }

    @Test
    void eachTaskCreatesTheUnreadRecordsOfItsMeters() throws Exception {
        // Tomorrow is used because a past read day creates nothing, as the next test shows.
        int tomorrow = readDay(DateUtil.tomorrow());
        String log = runHandler("meterReadJobHandler", "{\"readDay\":" + tomorrow + "}");

        // The five meters are handled by three tasks, and each task ends in state 3.
        assertTrue(log.contains("\"successTaskCount\":3"), log);
        assertEquals(List.of(3, 3, 3), jdbc.queryForList("SELECT task_state FROM sc_job_task", Integer.class));
        assertEquals(List.of(1L, 2L, 3L, 4L, 5L), jdbc.queryForList(
                "SELECT device_id FROM sc_meter_read_record WHERE read_date = ? AND read_status = '1' ORDER BY device_id", Long.class, tomorrow));
        // The Mongo copy holds the same five unread records.
        assertEquals(5, mongoTemplate.findAll(MeterReadRecord.class).stream()
                .filter(record -> record.getReadDate() == tomorrow && "1".equals(record.getReadStatus())).count());
    }

    @Test
    void aPastReadDayCreatesNoRecord() throws Exception {
        // The tasks still run and end in state 3, but a day already past yields zero records.
        runHandler("meterReadJobHandler", "{\"readDay\":" + readDay(DateUtil.yesterday()) + "}");

        assertEquals(List.of(3, 3, 3), jdbc.queryForList("SELECT task_state FROM sc_job_task", Integer.class));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM sc_meter_read_record", Integer.class));
    }

    @Test
    void reportsOfOneDayAddUpItsUsage() {
        // The first report of the day sets status 2 and usage 100.5, the whole reading, since
        // nothing came before it.
        meterReadRecordService.meterReading(1L, report("100.5", "080000"));
        MeterReadRecord record = findRecord();
        assertEquals("2", record.getReadStatus());
        assertEquals(100.5, record.getLastCost());

        redis.delete("LAST-METER-DATA:1"); // the day's own record still gives the last reading
        meterReadRecordService.meterReading(1L, report("103", "090000"));
        record = findRecord();
        // The usage after 103 is 103.0: 100.5 plus the 2.5 rise since the earlier report.
        assertEquals(103.0, record.getLastCost());
        assertEquals("103", record.getLastValid());
        MeterReadRecord document = mongoTemplate.findById(record.getId(), MeterReadRecord.class);
        assertEquals("2", document.getReadStatus());
        assertEquals(103.0, document.getLastCost());
        assertEquals("103", document.getLastSendData().get("READING"));
        // Redis is rebuilt under LAST-METER-DATA:1 as JSON keyed by measuring code, with the value
        // field spelled measuringVaule.
        assertEquals("103", JSON.parseObject(redis.opsForValue().get("LAST-METER-DATA:1")).getJSONObject("READING").getString("measuringVaule"));

        // Deleting today's record for device 1 empties the SQL table.
        meterReadRecordService.deleteMeterRecord(meter(), readDay(new Date()));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM sc_meter_read_record", Integer.class));
    }

    @Test
    void anOlderReportOrOneWithoutTheReadingLeavesTheRecord() {
        meterReadRecordService.meterReading(1L, report("100.5", "090000"));
        // A report timed 08:00 arriving after one timed 09:00 is older, so it is ignored.
        meterReadRecordService.meterReading(1L, report("104", "080000"));
        Map<String, MeasuringData> noReading = report("105", "100000");
        // Removing READING leaves only TIME, so this later report has no value to record.
        noReading.remove("READING");
        meterReadRecordService.meterReading(1L, noReading);

        MeterReadRecord record = findRecord();
        // The record still holds the 09:00 reading of 100.5.
        assertEquals(100.5, record.getLastCost());
        assertEquals("100.5", record.getReadData());
    }

    /**
     * Builds a report holding READING and a TIME made of today's yyyyMMdd followed by the given
     * HHmmss, so every report falls on today's read day.
     */
    private Map<String, MeasuringData> report(String reading, String time) {
        Map<String, MeasuringData> data = new HashMap<>();
        data.put("READING", measuring("READING", reading));
        data.put("TIME", measuring("TIME", DateUtil.format(new Date(), "yyyyMMdd") + time));
        return data;
    }

    private MeasuringData measuring(String code, String value) {
        MeasuringData data = new MeasuringData();
        data.setMeasuringCode(code);
        data.setMeasuringVaule(value);
        return data;
    }

    private WaterMeter meter() {
        WaterMeter meter = new WaterMeter();
        meter.setDeviceId(1L);
        return meter;
    }

    private MeterReadRecord findRecord() {
        return meterReadRecordService.findRecordByMeterIdAndReadDate(meter(), readDay(new Date()));
    }

    /**
     * Same yyyyMMdd integer form as MeterReadRecord.readDate.
     */
    private int readDay(Date date) {
        return Integer.parseInt(DateUtil.format(date, "yyyyMMdd"));
    }
}
