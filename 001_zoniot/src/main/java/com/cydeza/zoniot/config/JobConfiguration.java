/*
 * Configures a Spring Batch job with a single chunk step that reads WaterMigrateFileItemDto
 * records from a file, turns them into WaterMeter objects through the processor and hands them to
 * the writer. The class is also the step's StepExecutionListener. beforeStep saves the job
 * parameters in parameterMap, and the step-scoped reader factory later takes the file path from
 * that map. Chunks run concurrently, at most 8 at a time, each in a read-uncommitted transaction.
 * A ServiceException drops the item instead of failing the step.
 */
package com.cydeza.zoniot.config;

import com.cydeza.zoniot.common.CommonFileItemReader;
import com.cydeza.zoniot.common.Constants;
import com.cydeza.zoniot.common.ServiceException;
import com.cydeza.zoniot.dto.WaterMigrateFileItemDto;
import com.cydeza.zoniot.entity.WaterMeter;
import com.cydeza.zoniot.listener.MigrateJobListener;
import com.cydeza.zoniot.listener.MigrateJobSkipListener;
import com.cydeza.zoniot.processor.MigrateFileItemProcessor;
import com.cydeza.zoniot.writer.WaterMeterWriter;

import java.util.Map;

import org.apache.ibatis.session.SqlSessionFactory;
import org.springframework.batch.core.ExitStatus;
import org.springframework.batch.core.Job;
import org.springframework.batch.core.JobParameter;
import org.springframework.batch.core.Step;
import org.springframework.batch.core.StepExecution;
import org.springframework.batch.core.StepExecutionListener;
import org.springframework.batch.core.configuration.annotation.EnableBatchProcessing;
import org.springframework.batch.core.configuration.annotation.JobBuilderFactory;
import org.springframework.batch.core.configuration.annotation.StepBuilderFactory;
import org.springframework.batch.core.configuration.annotation.StepScope;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.task.SimpleAsyncTaskExecutor;
import org.springframework.core.task.TaskExecutor;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.interceptor.DefaultTransactionAttribute;

/**
 * 水表迁移批处理任务配置
 */
@Configuration
@EnableBatchProcessing
public class JobConfiguration implements StepExecutionListener{
	@Autowired
	private JobBuilderFactory jobBuilderFactory;
	@Autowired
	private StepBuilderFactory stepBuilderFactory;
	@Autowired
	private SqlSessionFactory sqlSessionFactory;
	@Autowired
	private MigrateFileItemProcessor migrateFileItemProcessor;
	@Autowired
	private MigrateJobSkipListener migrateJobSkipListener;
	@Autowired
	private WaterMeterWriter waterMeterWriter;
	@Autowired
	private MigrateJobListener migrateJobListener;
	/**
	 * Number of items read, processed and written in each chunk transaction.
	 */
	@Value("${spring.batch.chunk.size}")
	private Integer chunkSize;
	/**
	 * Filled by beforeStep and read by migrateFileItemItemReader. It is null until the step
	 * starts, so building the reader before then throws NullPointerException.
	 */
	Map<String, JobParameter> parameterMap;

	@Bean
	public Job migrateJob() {
		return jobBuilderFactory.get("migrateJob").start(waterMeterMigrateStep())
				.listener(migrateJobListener)
				.build();
	}

	@Bean
	public Step waterMeterMigrateStep() {
		// With skipLimit set to Integer.MAX_VALUE, any number of items that throw ServiceException
		// are skipped and reported to migrateJobSkipListener. Any other exception still fails the
		// step.
		return stepBuilderFactory.get("waterMeterMigrateStep")
				.listener(this).<WaterMigrateFileItemDto, WaterMeter>chunk(chunkSize).
				reader(migrateFileItemItemReader())
				.processor(migrateFileItemProcessor)
				.writer(waterMeterWriter)
				.faultTolerant()
				.skip(ServiceException.class)
				.skipLimit(Integer.MAX_VALUE)
				.listener(migrateJobSkipListener)
				// 并发的分块事务彼此可见新建的小区和建筑,不重复新建
				.transactionAttribute(readUncommitted())
				.taskExecutor(taskExecutor()).throttleLimit(8)
				.build();
	}

	/**
	 * Only the isolation level changes here. The other settings keep the
	 * DefaultTransactionAttribute defaults, which roll back on RuntimeException and Error.
	 */
	private static DefaultTransactionAttribute readUncommitted() {
		DefaultTransactionAttribute attribute = new DefaultTransactionAttribute();
		attribute.setIsolationLevel(TransactionDefinition.ISOLATION_READ_UNCOMMITTED);
		return attribute;
	}

	@Bean
	public TaskExecutor taskExecutor() {
		// SimpleAsyncTaskExecutor starts a new thread named with the spring_batch prefix for every
		// task and does no pooling. throttleLimit(8) on the step is what caps concurrent chunks.
		return new SimpleAsyncTaskExecutor("spring_batch");
	}

	@Bean
	@StepScope
	public CommonFileItemReader<WaterMigrateFileItemDto>
	migrateFileItemItemReader() {
		// 文件全路径取自步骤开始前保存的任务参数
		String filePath = parameterMap.get(Constants.FILE_FULL_PATH_TAG).getValue().toString();
		// If the FileFullPath parameter is missing, get returns null and getValue throws before
		// the reader is built.
		return new CommonFileItemReader<WaterMigrateFileItemDto>(WaterMigrateFileItemDto.class, filePath);
	}

	@Override
	public void beforeStep(StepExecution stepExecution) {
		// The step calls this before any item is read, so the map is in place when the step-scoped
		// reader is first created.
		parameterMap = stepExecution.getJobParameters().getParameters();
	}

	@Override
	public ExitStatus afterStep(StepExecution stepExecution) {
		// Returning null leaves the step's own exit status unchanged.
		return null;
	}
}
