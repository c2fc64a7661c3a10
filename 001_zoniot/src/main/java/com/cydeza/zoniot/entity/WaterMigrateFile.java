package com.cydeza.zoniot.entity;

import java.util.Date;

import lombok.Data;

/**
 * 水表迁移文件
 */
@Data
public class WaterMigrateFile {
    private Integer id; // 自增ID
    private String name; // 文件名称
    private String path; // 文件路径
    private Integer status; // 状态
    private Integer processStatus; // 处理状态
    private Date dateCreate; // 创建时间
    private Date dateUpdate; // 更新时间
}
