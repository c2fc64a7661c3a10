/*
 * Delegates job starts to the injected Spring Batch JobLauncher; whether the call waits for the
 * job to finish depends on that launcher's configuration.
 */
package com.cydeza.zoniot.service.impl;

import com.cydeza.zoniot.service.JobLauncherService;

import org.springframework.batch.core.Job;
import org.springframework.batch.core.JobExecution;
import org.springframework.batch.core.JobParameters;
import org.springframework.batch.core.launch.JobLauncher;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class JobLauncherServiceImpl implements JobLauncherService {

    @Autowired
    JobLauncher jobLauncher;

    @Override
    public JobExecution startJob(Job job, JobParameters jobParameters) throws Exception {
        // Spring Batch refuses to rerun the same job with identical parameters once that job
        // instance has completed.
        return jobLauncher.run(job, jobParameters);
    }
}
