/*
 * Runs the meter-read job under the XXL-JOB handler name meterReadJobHandler. It builds a task
 * parameter map, has JobTaskService split the work into JobTask items, and hands each one to
 * JobTaskProducer. It then polls JobTaskService for a combined JobResult until the failed and
 * succeeded counts add up to the total, sleeping five minutes between checks, and only then
 * reports success. testJobHandler only logs the shard index and total that XXL-JOB assigns to this
 * executor.
 */
package com.cydeza.zoniot.job;

import cn.hutool.core.date.DateField;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.thread.ThreadUtil;

import com.alibaba.fastjson.JSON;
import com.cydeza.zoniot.common.Constants;
import com.cydeza.zoniot.entity.JobResult;
import com.cydeza.zoniot.entity.JobTask;
import com.cydeza.zoniot.producer.JobTaskProducer;
import com.cydeza.zoniot.service.JobTaskService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;
import com.xxl.job.core.log.XxlJobLogger;
import com.xxl.job.core.util.ShardingUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class MeterReadJob {
    private static final Logger log = LoggerFactory.getLogger(MeterReadJob.class);

    @Resource
    JobTaskService jobTaskService;

    @Resource
    JobTaskProducer jobTaskProducer;

    @XxlJob("meterReadJobHandler")
    public ReturnT<String> meterReadJobHandler(String param) throws Exception {
        XxlJobLogger.log("XXL-JOB, Meter Read Job.Param = {}", param);

        //任务参数
        Map<String, Object> taskParam = null;

        //任务参数
        if (StringUtils.isNotBlank(param)) {
            // A non-blank param must be a JSON object and replaces the default map entirely, so
            // the read-day entry exists only if the caller supplies it; invalid JSON throws out of
            // the handler.
            taskParam = JSON.parseObject(param,HashMap.class);
        } else {
            //读数日期+1
            taskParam = new HashMap<>(10);
            // Blank param: the map's only entry is the read day, set to tomorrow.
            taskParam.put(Constants.READ_DAY_PARAM_FLAG,getTomorrowDay());
        }

        //拆分任务
        List<JobTask> taskList =jobTaskService.splitJob("meterReadJobHandler",taskParam);
        XxlJobLogger.log("XXL-JOB, Meter Read Job. Task Size = {}", taskList.size());

        //任务投递
        for(JobTask task : taskList){
            jobTaskProducer.sendTask(task);
        }

        //阻塞等待任务执行完成
        JobResult jobResult = null;
        while (true){
            jobResult = jobTaskService.getJobResult(taskList);
            // The loop exits only on this equality; no limit is placed on how many five-minute
            // waits can pass.
            if(jobResult.getFailTaskCount()+ jobResult.getSuccessTaskCount() == jobResult.getTotalTaskCount()){
                //全部任务执行完成
                XxlJobLogger.log("XXL-JOB, Meter Read Job. Job Result = {}",JSON.toJSONString(jobResult));
                break;
            }else{
                //暂停5min
                ThreadUtil.sleep(5,TimeUnit.MINUTES);
            }
        }

        return ReturnT.SUCCESS;
    }

    /**
     * Moves the current date forward one day, formats it with the meter-read date format and
     * parses the text as an int, so that format must yield only digits that fit in an int.
     */
    protected int getTomorrowDay(){
        Date tomorrow = DateUtil.offset(DateUtil.date(), DateField.DAY_OF_MONTH,1);
        int tomorrowDay = Integer.parseInt(DateUtil.format(tomorrow,Constants.DEFAULT_METER_READ_DATE_FORMAT));
        return tomorrowDay;
    }

    @XxlJob("testJobHandler")
    public ReturnT<String> testJobHandler(String param) throws Exception {
        XxlJobLogger.log("XXL-JOB, Test Job.Param = {}", param);
        // The index and total come from the XXL-JOB context of the current trigger.
        ShardingUtil.ShardingVO shardingVO = ShardingUtil.getShardingVo();
        int shardIndex = shardingVO.getIndex();
        int shardTotal = shardingVO.getTotal();
        XxlJobLogger.log("XXL-JOB, Test Job.Sharding Param: index = {}, total = {}",  shardIndex, shardTotal);
        return ReturnT.SUCCESS;
    }
}
