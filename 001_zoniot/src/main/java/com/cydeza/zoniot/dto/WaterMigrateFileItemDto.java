package com.cydeza.zoniot.dto;

import lombok.Data;

/**
 * 水表迁移文件的一行,字段顺序即文件列顺序
 */
@Data
public class WaterMigrateFileItemDto {
    private String customerName; // 客户
    private String community; // 小区
    private String building; // 建筑
    private String province; // 省
    private String city; // 市
    private String region; // 区
    private String deviceType; // 设备类型
    private String deviceTypeCode; // 设备类型编码
    private String electronicNo; // 电子表号
    private String deviceNo; // 物联编号
    private String deviceFileNo; // 档案号
    private String location; // 位置
}
