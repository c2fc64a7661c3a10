/*
 * Starts a Spring Batch job with the given parameters and returns its execution; launch failures
 * surface as exceptions.
 */
package com.cydeza.zoniot.service;

import org.springframework.batch.core.Job;
import org.springframework.batch.core.JobExecution;
import org.springframework.batch.core.JobParameters;

/**
 * 批处理任务启动
 */
public interface JobLauncherService {

    JobExecution startJob(Job job, JobParameters jobParameters) throws Exception;
}
