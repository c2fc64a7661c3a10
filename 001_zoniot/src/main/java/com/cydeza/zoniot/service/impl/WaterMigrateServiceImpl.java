/*
 * Starts a water-meter import job for one uploaded file and tracks the run in a migrate-file
 * record. migrate validates the request, inserts the record in PREPARED state, then launches the
 * migrateJob bean with the file's name and path as job parameters. If the launch throws, the
 * record is set to FAILED and the error is rethrown as ServiceException. If the job returns with a
 * status other than COMPLETED, the job's exit description becomes the error message.
 */
package com.cydeza.zoniot.service.impl;

import com.cydeza.zoniot.common.Constants;
import com.cydeza.zoniot.common.ModelValidate;
import com.cydeza.zoniot.common.ResultStatus;
import com.cydeza.zoniot.common.ServiceException;
import com.cydeza.zoniot.common.TaskState;
import com.cydeza.zoniot.dao.WaterMigrateFileItemMapper;
import com.cydeza.zoniot.dao.WaterMigrateFileMapper;
import com.cydeza.zoniot.dto.WaterMigrateRequest;
import com.cydeza.zoniot.entity.WaterMigrateFile;
import com.cydeza.zoniot.service.JobLauncherService;
import com.cydeza.zoniot.service.WaterMigrateService;
import com.cydeza.zoniot.utils.SpringContextUtil;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.batch.core.BatchStatus;
import org.springframework.batch.core.Job;
import org.springframework.batch.core.JobExecution;
import org.springframework.batch.core.JobParameters;
import org.springframework.batch.core.JobParametersBuilder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WaterMigrateServiceImpl implements WaterMigrateService, ModelValidate<WaterMigrateRequest> {

    private static final Logger log = LoggerFactory.getLogger(WaterMigrateServiceImpl.class);

    @Autowired
    WaterMigrateFileMapper waterMigrateFileMapper;

    @Autowired
    WaterMigrateFileItemMapper waterMigrateFileItemMapper;

    @Autowired
    JobLauncherService jobLauncherService;

    /**
     * Checks run in order and the first failure throws: customer and device type codes must be
     * non-null, and name and path must be non-blank. The method never returns false.
     */
    @Override
    public boolean validate(WaterMigrateRequest object) {
        if(object == null){
            throw new ServiceException(ResultStatus.MIGRATE_ERROR );
        }else if(object.getCustomerCode() == null){
            throw new ServiceException(ResultStatus.MIGRATE_CUSTOMER_ERROR );
        }else if(object.getDeviceTypeCode() == null){
            throw new ServiceException(ResultStatus.MIGRATE_DEVICE_TYPE_ERROR );
        }else if(StringUtils.isBlank(object.getName())){
            throw new ServiceException(ResultStatus.MIGRATE_FILE_NAME_ERROR );
        }else if(StringUtils.isBlank(object.getPath())){
            throw new ServiceException(ResultStatus.MIGRATE_FILE_PATH_ERROR );
        }
        return true;
    }

    @Override
    public void migrate(WaterMigrateRequest request) {

        validate(request);
        WaterMigrateFile waterMigrateFile = new WaterMigrateFile();
        waterMigrateFile.setDateCreate(new Date());
        waterMigrateFile.setName(request.getName());
        waterMigrateFile.setPath(request.getPath());
        waterMigrateFile.setStatus(1);
        // The record is inserted before the launch, so a row exists to mark FAILED if launching
        // throws.
        waterMigrateFile.setProcessStatus(TaskState.PREPARED.getCode());
        waterMigrateFileMapper.insert(waterMigrateFile);

        JobExecution jobExecution;
        try{
            // The full path is plain concatenation with no separator added: path "/data/" and name
            // "m.csv" give "/data/m.csv", but path "/data" gives "/datam.csv", so the path must
            // end with its separator.
            JobParameters jobParameters = new JobParametersBuilder()
                    .addString(Constants.FILE_NAME_TAG, request.getName())
                    .addString(Constants.FILE_PATH_TAG, request.getPath())
                    .addString(Constants.FILE_FULL_PATH_TAG, request.getPath()+request.getName())
                    .toJobParameters();
            // The job is fetched by bean name from the application context at call time rather
            // than injected.
            jobExecution = jobLauncherService.startJob(SpringContextUtil.getBean("migrateJob", Job.class), jobParameters);
        }catch (Exception e){
            e.printStackTrace();
            // The record inserted above is updated selectively, so only its process status and
            // update time change.
            waterMigrateFile.setProcessStatus(TaskState.FAILED.getCode());
            waterMigrateFile.setDateUpdate(new Date());
            waterMigrateFileMapper.updateByPrimaryKeySelective(waterMigrateFile);
            // The launch exception is kept as the cause, and its message becomes the error text
            // under the generic migrate status.
            throw new ServiceException(ResultStatus.MIGRATE_ERROR.getStatus(), e.getMessage(), e);
        }
        // 任务已运行:失败时监听器已将文件置为失败
        if(jobExecution.getStatus() != BatchStatus.COMPLETED){
            throw new ServiceException(ResultStatus.MIGRATE_ERROR.getStatus(), jobExecution.getExitStatus().getExitDescription());
        }
    }
}
