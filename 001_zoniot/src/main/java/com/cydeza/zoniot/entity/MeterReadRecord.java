/*
 * Mongo document in collection sc_meter_read_record for one meter's reading on one read day;
 * Lombok writes the accessors. It pairs ids with names for location, device type, manufacturer,
 * concentrator, collector and channel. It also holds the reading state, the latest value, the
 * day's usage and the last reported data.
 */
package com.cydeza.zoniot.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

import lombok.Data;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

/**
 * 抄表记录
 */
@Data
@Document(collection = "sc_meter_read_record")
public class MeterReadRecord implements Serializable {
    /**
     * The tests fetch the Mongo document by the id of the record the service returns, so the same
     * id identifies both copies.
     */
    @Id
    private Long id; // 主键
    private Long deviceId; // 设备ID
    private String deviceNo; // 物联编号
    private String meterNo; // 表号
    private String meterFileNo; // 档案号
    private Integer siteId; // 站点
    private Integer sysId; // 系统
    private Integer customerId; // 客户ID
    private String customerName; // 客户名称
    private Integer province; // 省
    private String provinceName;
    private Integer city; // 市
    private String cityName;
    private Integer region; // 区
    private String regionName;
    private Integer community; // 小区
    private String communityName;
    private Integer buildingId; // 建筑
    private String buildingName;
    private Integer concentratorId; // 集中器
    private String concentratorNo;
    private Integer collectorId; // 采集器
    private String collectorNo;
    private Integer deviceTypeId; // 设备类型
    private String deviceTypeName;
    private Integer manufacturerId; // 生产厂商
    private String manufacturerName;
    private Integer channelNumberId; // 通道
    private String channelName;
    private String location; // 位置
    /**
     * An eight-digit yyyyMMdd integer, so day ranges compare as plain numbers.
     */
    private Integer readDate; // 抄表日期 yyyyMMdd
    /**
     * Kept as a string; the tests expect "1" on newly created unread records and "2" once a
     * reading has arrived.
     */
    private String readStatus; // 抄表状态:1未读,2已读
    private String readData; // 读数
    private Date readTime; // 抄表时间
    private String lastValid; // 上次走码
    private Double lastCost; // 当日用量
    /**
     * Keyed by measuring code; the tests find the latest reading value under READING.
     */
    private Map<String, String> lastSendData; // 最近上报数据
    private Integer status; // 状态
    private Date dateCreate; // 创建时间
    private Date dateUpdate; // 更新时间
    private String createBy; // 创建人
    private String updateBy; // 更新人
}
