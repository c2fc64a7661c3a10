/*
 * Stores water meters singly or in batches, and looks them up by customer together with a device
 * number, a meter number or a list of device numbers.
 */
package com.cydeza.zoniot.service;

import com.cydeza.zoniot.entity.WaterMeter;

import java.util.List;

public interface WaterMeterService {

    int saveWaterWaterMeterList(List<WaterMeter> waterMeters);

    WaterMeter saveWaterWaterMeter(WaterMeter waterMeter);

    /**
     * 根据设备编号查询表计
     * @param deviceNo
     * @return
     */
    WaterMeter findWaterMeter(Integer customerId, String deviceNo);

    /**
     * The migration processor calls this with the file's electronic number to refuse meters
     * already stored for that customer.
     */
    WaterMeter findWaterMeterByMeterNo(Integer customerId, String meterNo);

    List<WaterMeter> findWaterMeterList(List<String> deviceNoList, Integer customerId);

    List<WaterMeter> findWaterMeterListWithChildrenCustomer(List<String> deviceNoList, Integer customerId);

}
