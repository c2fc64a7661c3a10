package com.cydeza.zoniot.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 监测设备点位信息
 */
@Data
public class MeasuringData implements Serializable {

    /**
     * 点位编号
     */
    String measuringCode;
    /**
     * 点位值
     */
    String measuringVaule;
    /**
     * 点位名称
     */
    String measuringName;
    /**
     * 点位单位
     */
    String measuringUnit;

}
