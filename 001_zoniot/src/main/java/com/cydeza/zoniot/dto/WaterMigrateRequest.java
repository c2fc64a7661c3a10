package com.cydeza.zoniot.dto;

import lombok.Data;

/**
 * 水表迁移请求
 */
@Data
public class WaterMigrateRequest {
    private Integer customerCode; // 客户编码
    private Integer deviceTypeCode; // 设备类型编码
    private String name; // 文件名称
    private String path; // 文件路径
}
