/*
 * Runs the XXL-JOB handler clearWaterMeterErrorDaysJob, which calls
 * WaterMeterErrorDaysService.clearErrorDays and logs the int it returns as the total; the param is
 * logged but otherwise unused.
 */
package com.cydeza.zoniot.job;

import com.cydeza.zoniot.service.WaterMeterErrorDaysService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;
import com.xxl.job.core.log.XxlJobLogger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class WaterMeterErrorDaysJob {
    private static final Logger log = LoggerFactory.getLogger(WaterMeterErrorDaysJob.class);
    
    @Autowired
    WaterMeterErrorDaysService waterMeterErrorDaysService;

    @XxlJob("clearWaterMeterErrorDaysJob")
    public ReturnT<String> clearWaterMeterErrorDaysJobHandler(String param) throws Exception {
        XxlJobLogger.log("XXL-JOB, Clear Water Meter Error Days Job .Param = {}", param);
        // Any exception from the service leaves the handler; when the call returns, the job is
        // reported as successful.
        int result = waterMeterErrorDaysService.clearErrorDays();
        XxlJobLogger.log("XXL-JOB, Clear Water Meter Error Days Job .Total = {}", result);
        return ReturnT.SUCCESS;
    }

}
