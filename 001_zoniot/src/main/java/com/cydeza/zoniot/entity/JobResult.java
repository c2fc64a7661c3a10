/*
 * Carries task counts by state for a computation; Lombok @Data supplies accessors, equals and
 * toString.
 */
package com.cydeza.zoniot.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 计算结果
 */
@Data
public class JobResult implements Serializable {

    int totalTaskCount;  //总任务数
    int failTaskCount;  //失败任务数
    int handlingTaskCount; //处理中的任务数
    int successTaskCount; //成功任务数
}
