/*
 * Keeps a migrate file's process status in step with a Spring Batch job. Before the job it becomes
 * HANDLING; afterwards it becomes COMPLETED only when the batch status is COMPLETED, and FAILED
 * for any other end status. The file row is matched by the name and path passed as job parameters,
 * not by id.
 */
package com.cydeza.zoniot.listener;

import com.cydeza.zoniot.common.Constants;
import com.cydeza.zoniot.common.TaskState;
import com.cydeza.zoniot.dao.WaterMigrateFileMapper;
import com.cydeza.zoniot.entity.WaterMigrateFile;

import java.util.Date;

import org.springframework.batch.core.BatchStatus;
import org.springframework.batch.core.JobExecution;
import org.springframework.batch.core.JobExecutionListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 迁移任务监听:按任务状态更新迁移文件的处理状态
 */
@Component
public class MigrateJobListener implements JobExecutionListener {

    @Autowired
    WaterMigrateFileMapper waterMigrateFileMapper;

    @Override
    public void beforeJob(JobExecution jobExecution) {
        updateProcessStatus(jobExecution, TaskState.HANDLING);
    }

    @Override
    public void afterJob(JobExecution jobExecution) {
        updateProcessStatus(jobExecution, jobExecution.getStatus() == BatchStatus.COMPLETED ? TaskState.COMPLETED : TaskState.FAILED);
    }

    /**
     * Builds a partial row carrying only the match keys, the new status and the update time. It
     * returns the mapper's update count, which neither callback uses.
     */
    protected int updateProcessStatus(JobExecution jobExecution, TaskState taskState) {
        WaterMigrateFile file = new WaterMigrateFile();
        file.setName(jobExecution.getJobParameters().getString(Constants.FILE_NAME_TAG));
        file.setPath(jobExecution.getJobParameters().getString(Constants.FILE_PATH_TAG));
        file.setProcessStatus(taskState.getCode());
        file.setDateUpdate(new Date());
        return waterMigrateFileMapper.updateByFileNameAndFilePath(file);
    }
}
