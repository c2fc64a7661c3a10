package com.cydeza.zoniot.service;

import com.cydeza.zoniot.entity.JobTask;
import com.cydeza.zoniot.entity.MeasuringData;
import com.cydeza.zoniot.entity.MeterReadRecord;
import com.cydeza.zoniot.entity.WaterMeter;

import java.util.List;
import java.util.Map;

/**
 * Each operation has two forms. batchCreateMeterUnReadRecord works from a job task or from meters
 * plus a read date. meterReading works from a meter plus a read date, or from a device id alone.
 * Read dates are Integer values.
 */
public interface MeterReadRecordService {

    /**
     * 批量生成某个任务要抄表读针的表计记录
     *
     * @param jobTask
     * @return
     */
    int batchCreateMeterUnReadRecord(JobTask jobTask);

    /**
     * 批量生成的表计表记录信息
     *
     * @param waterMeterList
     * @param readDate
     * @return
     */
    int batchCreateMeterUnReadRecord(List<WaterMeter> waterMeterList, Integer readDate);

    /**
     * 按表计，读数据，记录读数日期
     *
     * @param waterMeter      表计信息
     * @param measuringDataMap 表计数据
     * @param readDate         读针日期
     */
    void meterReading(WaterMeter waterMeter, Map<String, MeasuringData> measuringDataMap, Integer readDate);

    /**
     * 按设备ID，读数据，记录读数日期
     *
     * @param deviceId    设备ID
     * @param measuringDataMap 表计数据
     */
    public void meterReading(Long deviceId, Map<String, MeasuringData> measuringDataMap);

    /**
     * 按表计删除表计读数记录
     *
     * @param waterMeter 表计
     * @param readDate 抄表日期
     * @return 更新行数
     */
    int deleteMeterRecord(WaterMeter waterMeter,Integer readDate);

    /**
     * 通按表计和读数日期查询表计记录
     * @param waterMeter 表计
     * @param readDate 读数日期
     * @return 表计记录
     */
    MeterReadRecord findRecordByMeterIdAndReadDate(WaterMeter waterMeter,Integer readDate);
}
