/*
 * XXL-JOB handler named waterMigrateJobHandler that parses its parameter as WaterMigrateRequest
 * JSON and runs the migration. An exception from parsing or migrating propagates to the executor,
 * so SUCCESS is returned only after migrate returns.
 */
package com.cydeza.zoniot.job;

import com.alibaba.fastjson.JSON;
import com.cydeza.zoniot.dto.WaterMigrateRequest;
import com.cydeza.zoniot.service.WaterMigrateService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;
import com.xxl.job.core.log.XxlJobLogger;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * 水表文件迁移任务,参数为迁移请求JSON
 */
@Component
public class WaterMigrateJob {

    @Resource
    WaterMigrateService waterMigrateService;

    @XxlJob("waterMigrateJobHandler")
    public ReturnT<String> waterMigrateJobHandler(String param) throws Exception {
        XxlJobLogger.log("XXL-JOB, Water Migrate Job.Param = {}", param);
        waterMigrateService.migrate(JSON.parseObject(param, WaterMigrateRequest.class));
        return ReturnT.SUCCESS;
    }
}
