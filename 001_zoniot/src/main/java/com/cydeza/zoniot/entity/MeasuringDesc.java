package com.cydeza.zoniot.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class MeasuringDesc implements Serializable {
    private Integer id; // 自增ID
    private Integer deviceType; // 设备类型
    private Integer measuringId; // 采集项ID
    private String measuringCode; // 采集项编码
    private String measuringName; // 采集项名称
    private String measuringDesc; // 采集项描述
    private String measuringUnit; // 采集项单位
    private String measuringDataType; // 采集项数据格式
    private Byte status; // 状态
    private Date dateCreate; // 创建时间
    private Date dateUpdate; // 更新时间
    private String createBy; // 创建人
    private String updateBy; // 更新人
    /**
     * Lombok's generated equals and hashCode include this list, and serializing the object also
     * writes it, so its elements must be serializable.
     */
    private List<MeasuringDataDef> measuringDataDefList; // 采集数据定义列表
}
