/*
 * Hands a JobTask to its consumer by publishing it as a Spring application event, so sender and
 * worker share no direct reference.
 */
package com.cydeza.zoniot.producer;

import com.cydeza.zoniot.entity.JobTask;

import javax.annotation.Resource;

import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

/**
 * 任务投递:以应用事件交给任务消费者
 */
@Component
public class JobTaskProducer {

    @Resource
    ApplicationEventPublisher applicationEventPublisher;

    public void sendTask(JobTask task) {
        applicationEventPublisher.publishEvent(task);
    }
}
