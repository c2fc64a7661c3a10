/*
 * Handles each published JobTask event. It marks the task HANDLING, then creates the unread meter
 * records the task describes. It then stores COMPLETED with the created count as remark, or logs
 * the error and stores FAILED with the exception message.
 */
package com.cydeza.zoniot.consumer;

import com.cydeza.zoniot.common.TaskState;
import com.cydeza.zoniot.entity.JobTask;
import com.cydeza.zoniot.service.JobTaskService;
import com.cydeza.zoniot.service.MeterReadRecordService;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Component;

/**
 * 任务消费:执行抄表记录生成任务并回写任务状态
 */
@Component
public class JobTaskConsumer {
    private static final Logger log = LoggerFactory.getLogger(JobTaskConsumer.class);

    @Resource
    JobTaskService jobTaskService;

    @Resource
    MeterReadRecordService meterReadRecordService;

    @EventListener
    public void receiveTask(JobTask task) {
        // This call sits outside the try, so if it fails the exception leaves the listener and no
        // FAILED state is written.
        jobTaskService.updateTaskState(task.getTaskId(), TaskState.HANDLING, null);
        try {
            int size = meterReadRecordService.batchCreateMeterUnReadRecord(task);
            // The number of records created is kept as the completion remark.
            jobTaskService.updateTaskState(task.getTaskId(), TaskState.COMPLETED, String.valueOf(size));
        } catch (Exception e) {
            log.error("Task failed, taskId = {}", task.getTaskId(), e);
            jobTaskService.updateTaskState(task.getTaskId(), TaskState.FAILED, e.getMessage());
        }
    }
}
