/*
 * Each public method is a thin wrapper over stat: it picks a statistic type, a grouping, a period
 * label, and a start date offset back from the run date. stat turns the range into yyyyMMdd
 * integers, adds the read-status constant, and passes the map to a single mapper call. The count
 * that call returns is added to the same map, which becomes the result.
 */
package com.cydeza.zoniot.service.impl;

import cn.hutool.core.date.DateUtil;

import com.cydeza.zoniot.common.Constants;
import com.cydeza.zoniot.dao.MeterReadRateJobMapper;
import com.cydeza.zoniot.service.MeterReadRateJobService;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class MeterReadRateJobServiceImpl implements MeterReadRateJobService {

    /**
     * These strings reach the mapper inside the parameter map as statType and statObject.
     */
    private static final String READ_RATE = "READ_RATE";
    private static final String UN_READ = "UN_READ";
    private static final String BUILDING = "BUILDING";
    private static final String CONCENTRATOR = "CONCENTRATOR";

    @Resource
    MeterReadRateJobMapper meterReadRateJobMapper;

    @Override
    public Map statLastDayReadRateByBuilding(Date runDate) {
        // For run day D the window runs from D-1 to D-1, one day.
        return stat(READ_RATE, BUILDING, "DAY", DateUtil.offsetDay(runDate, -1), runDate);
    }

    @Override
    public Map statLast7DayReadRateByBuilding(Date runDate) {
        // From D-7 to D-1, seven days.
        return stat(READ_RATE, BUILDING, "7DAY", DateUtil.offsetDay(runDate, -7), runDate);
    }

    @Override
    public Map statLast15DayReadRateByBuilding(Date runDate) {
        // From D-15 to D-1, fifteen days.
        return stat(READ_RATE, BUILDING, "15DAY", DateUtil.offsetDay(runDate, -15), runDate);
    }

    @Override
    public Map statLastMonthReadRateByBuilding(Date runDate) {
        // offsetMonth steps back one calendar month, so the window's length in days depends on the
        // month.
        return stat(READ_RATE, BUILDING, "MONTH", DateUtil.offsetMonth(runDate, -1), runDate);
    }

    @Override
    public Map statLastDayUnReadMeterByBuilding(Date runDate) {
        return stat(UN_READ, BUILDING, "DAY", DateUtil.offsetDay(runDate, -1), runDate);
    }

    @Override
    public Map statLast7DayUnReadMeterByBuilding(Date runDate) {
        return stat(UN_READ, BUILDING, "7DAY", DateUtil.offsetDay(runDate, -7), runDate);
    }

    @Override
    public Map statLast15DayUnReadMeterByBuilding(Date runDate) {
        return stat(UN_READ, BUILDING, "15DAY", DateUtil.offsetDay(runDate, -15), runDate);
    }

    @Override
    public Map statLastMonthUnReadMeterByBuilding(Date runDate) {
        return stat(UN_READ, BUILDING, "MONTH", DateUtil.offsetMonth(runDate, -1), runDate);
    }

    @Override
    public Map statLastDayReadRateByConcentrator(Date runDate) {
        return stat(READ_RATE, CONCENTRATOR, "DAY", DateUtil.offsetDay(runDate, -1), runDate);
    }

    @Override
    public Map statLast7DayReadRateByConcentrator(Date runDate) {
        return stat(READ_RATE, CONCENTRATOR, "7DAY", DateUtil.offsetDay(runDate, -7), runDate);
    }

    @Override
    public Map statLast15DayReadRateByConcentrator(Date runDate) {
        return stat(READ_RATE, CONCENTRATOR, "15DAY", DateUtil.offsetDay(runDate, -15), runDate);
    }

    @Override
    public Map statLastMonthReadRateByConcentrator(Date runDate) {
        return stat(READ_RATE, CONCENTRATOR, "MONTH", DateUtil.offsetMonth(runDate, -1), runDate);
    }

    /**
     * 统计 [beginDate, runDate前一天] 的抄表记录并写入统计表
     * @return 统计参数及写入行数
     */
    protected Map stat(String statType, String statObject, String period, Date beginDate, Date runDate) {
        Map<String, Object> param = new HashMap<>(8);
        param.put("statType", statType);
        param.put("statObject", statObject);
        param.put("period", period);
        param.put("readStatus", Constants.READ);
        param.put("beginDay", toReadDay(beginDate));
        // endDay is always the day before runDate, whatever the period, so the run day itself is
        // never inside the range.
        param.put("endDay", toReadDay(DateUtil.offsetDay(runDate, -1)));
        // executeSql runs before count is put, so the mapper sees only the other six entries; the
        // caller then gets inputs and result in one map.
        param.put("count", meterReadRateJobMapper.executeSql(param));
        return param;
    }

    /**
     * Formats the date with the meter-read-date pattern and parses it as an Integer, matching the
     * numeric day form of MeterReadRecord.readDate. The pattern must yield digits only, or
     * parseInt throws.
     */
    protected Integer toReadDay(Date date) {
        return Integer.parseInt(DateUtil.format(date, Constants.DEFAULT_METER_READ_DATE_FORMAT));
    }
}
