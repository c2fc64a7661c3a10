/*
 * Serializable definition mapping one raw value of a measuring item to its meaning.
 */
package com.cydeza.zoniot.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 采集数据定义
 */
@Data
public class MeasuringDataDef implements Serializable {
    private Integer measuringDesc; // 采集项ID
    private String dataValue; // 数据值
    private String dataName; // 数据含义
}
