package com.cydeza.zoniot.entity;

import java.util.Date;

import lombok.Data;

/**
 * 任务分片
 */
@Data
public class JobTask {
    private Integer taskId; // 任务ID
    private String jobName; // 任务名称
    private Integer taskState; // 任务状态
    private String context; // 任务上下文
    private String remark; // 备注
    private Date createTime; // 创建时间
    private Date completeTime; // 完成时间
}
