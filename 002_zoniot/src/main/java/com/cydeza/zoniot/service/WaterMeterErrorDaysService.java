package com.cydeza.zoniot.service;

/**
 * 水表异常天数业务接口
 */
public interface WaterMeterErrorDaysService {

    /**
     * 清零水表异常天数
     * @return 清零的水表数
     */
    int clearErrorDays();
}
