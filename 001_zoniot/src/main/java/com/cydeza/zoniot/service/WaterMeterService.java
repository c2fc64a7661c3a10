package com.cydeza.zoniot.service;

import com.cydeza.zoniot.entity.WaterMeter;

import java.util.List;

public interface WaterMeterService {

    int saveWaterWaterMeterList(List<WaterMeter> waterMeters);

    WaterMeter saveWaterWaterMeter(WaterMeter waterMeter);

    /**
     * 根据设备ID查询表计
     * @param deviceId
     * @return
     */
    WaterMeter findWaterMeter(Integer siteId, String deviceId);

    /**
     * The migration processor uses this to reject duplicate meters; null means none found.
     */
    WaterMeter findWaterMeterByMeterNo(Integer siteId, String meterNo);

    List<WaterMeter> findWaterMeterList(List<String> meterNoList, Integer siteId);

    List<WaterMeter> findWaterMeterListWithChildrenCustomer(List<String> meterNoList, Integer customerId);

}
