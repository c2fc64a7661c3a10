package com.cydeza.zoniot.entity;

import lombok.Data;

/**
 * 水表类型
 */
@Data
public class WaterMeterType {
    private Integer id; // 自增ID
    private Integer deviceTypeId; // 设备类型
    private Integer parentId; // 上级类型:1远传表,2智能表
    private Integer channelId; // 通道
    private String readingMeasuringCode; // 读数采集项编码
    private String valveMeasuringCode; // 阀门采集项编码
}
