/*
 * Logs at warn level, with the cause, each item Spring Batch skips in a migrate step, whether it
 * failed on read, process or write.
 */
package com.cydeza.zoniot.listener;

import com.cydeza.zoniot.dto.WaterMigrateFileItemDto;
import com.cydeza.zoniot.entity.WaterMeter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.batch.core.SkipListener;
import org.springframework.stereotype.Component;

/**
 * 迁移任务跳过记录监听
 */
@Component
public class MigrateJobSkipListener implements SkipListener<WaterMigrateFileItemDto, WaterMeter> {
    private static final Logger log = LoggerFactory.getLogger(MigrateJobSkipListener.class);

    /**
     * A read skip supplies no item, only the error, so only the error is logged.
     */
    @Override
    public void onSkipInRead(Throwable t) {
        log.warn("Skip in read", t);
    }

    @Override
    public void onSkipInWrite(WaterMeter item, Throwable t) {
        log.warn("Skip in write, item = {}", item, t);
    }

    @Override
    public void onSkipInProcess(WaterMigrateFileItemDto item, Throwable t) {
        log.warn("Skip in process, item = {}", item, t);
    }
}
