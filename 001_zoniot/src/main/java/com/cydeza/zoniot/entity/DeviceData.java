/*
 * Holds one record of collected device data, stored as a MongoDB document in the sc_device_data
 * collection, with id as the document key through @Id. Lombok's @Data generates the getters,
 * setters, equals, hashCode and toString. Free-form readings go in the string-to-string data map
 * rather than in fixed fields.
 */
package com.cydeza.zoniot.entity;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.Map;

import lombok.Data;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

/**
 * 设备采集数据
 */
@Data
@Document(collection = "sc_device_data")
public class DeviceData implements Serializable {

    /**
     * Pins the Java serialization version, so changing this value makes earlier serialized
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = 4357722209160768792L;
    /**
     * 主键id
     */
    @Id
    private Long id;
    /**
     * 设备id
     */
    private Long deviceId;
    /**
     * 设备编号
     */
    private String deviceNo;
    /**
     * 楼盘id
     */
    private Integer siteId;
    /**
     * 厂商
     */
    private Integer manufacturerId;
    /**
     * 通道
     */
    private Integer channelId;
    /**
     * 设备类型
     */
    private Integer deviceTypeId;
    /**
     * 楼栋
     */
    private Integer buildingId;
    /**
     * 楼盘
     */
    private Integer communityId;
    /**
     * 位置
     */
    private String location;
    /**
     * 接收日期
     */
    private Integer receiveDate;
    /**
     * 接收时间
     */
    private Date receiveTime;
    /**
     * 状态
     */
    private Integer status;

    /**
     * 多参数数据
     */
    private Map<String,String> data;
    /**
     * 创建时间
     */
    private LocalDateTime dateCreate;
    /**
     * 更新时间
     */
    private LocalDateTime dateUpdate;
    /**
     * 客户id
     */
    private Integer customerId;


}
