package com.cydeza.zoniot.entity;

import java.util.Date;

import lombok.Data;

/**
 * 水表迁移文件数据行
 */
@Data
public class WaterMigrateFileItem {
    private Integer id; // 自增ID
    private String fileName; // 文件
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
    private Integer status; // 状态
    private Integer processStatus; // 处理状态
    private String remark; // 备注
    private Date dateCreate; // 创建时间
}
