package com.cydeza.zoniot.entity;

import java.util.Date;

import lombok.Data;

/**
 * 设备维度
 */
@Data
public class DeviceDimension {
    private Long id; // 自增ID
    private Long deviceId; // 设备ID
    private String device; // 设备编号
    private String customer; // 客户
    private String province; // 省
    private String city; // 市
    private String region; // 区
    private String community; // 小区
    private String building; // 建筑
    private Integer status; // 状态
    private Date dateCreate; // 创建时间
}
