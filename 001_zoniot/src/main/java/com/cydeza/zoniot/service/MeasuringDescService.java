/*
 * Gives the measuring descriptions defined for one device type, keyed in a map.
 */
package com.cydeza.zoniot.service;

import com.cydeza.zoniot.entity.MeasuringDesc;

import java.util.Map;

public interface MeasuringDescService {

    /**
     * 通过设备类型获取计量数据描述列表
     * @param deviceTypeId
     * @return
     */
    Map<String, MeasuringDesc> findMeasuringDesc(Integer deviceTypeId);


}
