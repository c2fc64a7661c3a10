package com.cydeza.zoniot.service;

import com.cydeza.zoniot.common.TaskState;
import com.cydeza.zoniot.entity.JobResult;
import com.cydeza.zoniot.entity.JobTask;

import java.util.List;
import java.util.Map;

/**
 * 任务切割业务接口
 *
 */
public interface JobTaskService  {
    /**
     * 分解任务
     * @param jobName 任务名称
     * @param jobParameter 任务参数
     * @return 任务列表
     */
    List<JobTask> splitJob(String jobName, Map<String, Object> jobParameter);

    /**
     * 更新任务分片状态
     *
     * @param taskId    任务ID
     * @param taskState 任务状态
     * @param errorMsg 错误信息
     * @return 更新行数
     */
    int updateTaskState(int taskId, TaskState taskState, String errorMsg);

    /**
     * 查找任务
     *
     * @param taskId 任务ID
     * @return 任务对象
     */
    JobTask findTask(int taskId);

    /**
     * 是否完成
     *
     * @param task 任务
     * @return 任务是否完成
     */
    boolean judgeTaskComplete(JobTask task);

    /**
     * 是否失败
     *
     * @param task 任务
     * @return 任务是否失败
     */
    boolean judgeTaskFailed(JobTask task);

    /**
     * 统计任务列表的执行结果
     *
     * @param taskList 任务列表
     * @return 成功、失败、处理中的任务数
     */
    JobResult getJobResult(List<JobTask> taskList);
}
