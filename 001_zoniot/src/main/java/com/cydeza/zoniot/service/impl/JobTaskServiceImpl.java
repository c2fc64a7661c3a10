/*
 * Splits a job over all water meters into index-range tasks, stores them, and tracks their states.
 * splitJob counts the meters and cuts the range into chunkSize slices. For each slice it writes
 * the bounds into the shared parameter map and saves a JSON snapshot of that map as the task's
 * context; all tasks are then inserted in one batch. updateTaskState and findTask write and read
 * task rows by id, and getJobResult re-reads each task to tally failed, completed and other tasks.
 */
package com.cydeza.zoniot.service.impl;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.cydeza.zoniot.common.TaskConstants;
import com.cydeza.zoniot.common.TaskState;
import com.cydeza.zoniot.dao.JobTaskMapper;
import com.cydeza.zoniot.dao.WaterMeterMapper;
import com.cydeza.zoniot.entity.JobResult;
import com.cydeza.zoniot.entity.JobTask;
import com.cydeza.zoniot.service.JobTaskService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 任务切割业务实现类
 */
@Component
public class JobTaskServiceImpl implements JobTaskService {
    private static final Logger log = LoggerFactory.getLogger(JobTaskServiceImpl.class);
    /**
     * Meters per task, from the task.chunk.size property. It is the divisor in splitJob, so it
     * must be positive.
     */
    @Value("${task.chunk.size}")
    int chunkSize;

    @Autowired
    WaterMeterMapper waterMeterMapper;

    @Autowired
    JobTaskMapper jobTaskMapper;

    @Override
    public List<JobTask> splitJob(String jobName, Map<String, Object> jobParameter) {
        List<JobTask> taskList = new ArrayList<>();
        //查询表计总数
        Long totalSize = waterMeterMapper.countWaterMeter();
        // Integer division plus one: with 250 meters and a chunk size of 100, 250 / 100 + 1 gives
        // 3 tasks.
        Integer taskCount = totalSize.intValue() / chunkSize + 1;
        //根据每批次处理数量，和总数，计算批次数，按批次数生成处理任务
        for (int i = 0; i < taskCount; i++) {
            Integer beginIndex = i * chunkSize;
            Integer endIndex = (i + 1) * chunkSize;
            //最后一批次处理数量，等出表计总数 - 前面批次总数
            if (endIndex > totalSize.intValue()) {
                endIndex = totalSize.intValue();
            }
            Integer taskSize = endIndex - beginIndex;
            //构建当前任务上下文信息
            Map<String, Object> context = new HashMap<>(4);
            context.put(TaskConstants.BEGIN_INDEX, beginIndex);
            context.put(TaskConstants.END_INDEX, endIndex);
            context.put(TaskConstants.CHUNK_SIZE, chunkSize);
            context.put(TaskConstants.TASK_SIZE, taskSize);
            // The caller's map is changed in place. Each pass overwrites the previous bounds, so
            // after the loop the map holds the final slice's values.
            jobParameter.putAll(context);
            //构建任务
            JobTask task = new JobTask();
            task.setCreateTime(new Date());
            task.setJobName(jobName);
            task.setTaskState(TaskState.PREPARED.getCode());
            // Serialized at this point, so each task's context keeps the bounds of its own slice
            // even though the map changes on the next pass.
            task.setContext(JSON.toJSONString(jobParameter));
            taskList.add(task);
        }
        //批量插入任务记录
        if (taskList.size() != 0) {
            jobTaskMapper.batchInsert(taskList);
        }
        return taskList;
    }

    @Override
    public int updateTaskState(int taskId, TaskState taskState, String remark) {
        JobTask jobTask = new JobTask();
        jobTask.setTaskId(taskId);
        jobTask.setTaskState(taskState.getCode());
        // Remarks are cut to their first 255 characters.
        jobTask.setRemark(StrUtil.sub(remark, 0, 255));
        // Only a completed state gets a completion time; for other states the field stays unset on
        // this update object.
        if (taskState.getCode() == TaskState.COMPLETED.getCode()) {
            jobTask.setCompleteTime(new Date());
        }
        return jobTaskMapper.updateByPrimaryKeySelective(jobTask);
    }

    @Override
    public JobTask findTask(int taskId) {
        return jobTaskMapper.selectByPrimaryKey(taskId);
    }

    @Override
    public boolean judgeTaskComplete(JobTask task) {
        return judgeTaskState(task, TaskState.COMPLETED);
    }

    @Override
    public boolean judgeTaskFailed(JobTask task) {
        return judgeTaskState(task, TaskState.FAILED);
    }

    /**
     * Compares the stored state code with the wanted state's code by equals, so the task passed in
     * must not be null.
     */
    protected boolean judgeTaskState(JobTask task, TaskState taskState) {
        boolean result = false;
        if (task.getTaskState().equals(taskState.getCode())) {
            result = true;
        }
        return result;
    }

    @Override
    public JobResult getJobResult(List<JobTask> taskList) {
        JobResult result = new JobResult();
        result.setTotalTaskCount(taskList.size());
        int successSize = 0;
        int handlingSize = 0;
        int failSize = 0;
        for (JobTask task : taskList) {
            // Each task is fetched again by id, so the tally uses the current stored states rather
            // than those in the list passed in.
            JobTask t = findTask(task.getTaskId());
            // Failed is checked before completed, and any other state, such as prepared, counts as
            // handling. With states failed, completed and prepared, the result is one of each out
            // of 3.
            if (judgeTaskFailed(t)) {
                failSize = failSize + 1;
                continue;
            }
            if (judgeTaskComplete(t)) {
                successSize = successSize + 1;
                continue;
            }
            handlingSize = handlingSize + 1;
        }
        result.setFailTaskCount(failSize);
        result.setHandlingTaskCount(handlingSize);
        result.setSuccessTaskCount(successSize);
        return result;
    }
}
