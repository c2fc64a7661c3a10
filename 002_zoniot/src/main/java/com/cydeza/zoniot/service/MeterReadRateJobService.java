/*
 * Statistics of meter read rate and unread meters, grouped by building or by concentrator, over
 * the last day, 7 days, 15 days or month before the run date. Each method returns a raw Map
 * describing what was computed.
 */
package com.cydeza.zoniot.service;

import java.util.Date;
import java.util.Map;

/**
 * 抄表率统计业务接口,统计周期截止到运行日期的前一天
 */
public interface MeterReadRateJobService {

    /**
     * The building variants cover both read rate and unread meters, while the concentrator
     * variants cover read rate only.
     */
    Map statLastDayReadRateByBuilding(Date runDate);

    Map statLast7DayReadRateByBuilding(Date runDate);

    Map statLast15DayReadRateByBuilding(Date runDate);

    Map statLastMonthReadRateByBuilding(Date runDate);

    Map statLastDayUnReadMeterByBuilding(Date runDate);

    Map statLast7DayUnReadMeterByBuilding(Date runDate);

    Map statLast15DayUnReadMeterByBuilding(Date runDate);

    Map statLastMonthUnReadMeterByBuilding(Date runDate);

    Map statLastDayReadRateByConcentrator(Date runDate);

    Map statLast7DayReadRateByConcentrator(Date runDate);

    Map statLast15DayReadRateByConcentrator(Date runDate);

    Map statLastMonthReadRateByConcentrator(Date runDate);
}
