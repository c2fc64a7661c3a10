/*
 * Holds one water meter record as plain fields with no logic. Numeric ids for its place, customer,
 * hardware and related records sit beside matching name and number text fields, and every field
 * starts null until set.
 */
package com.cydeza.zoniot.entity;

import lombok.Data;

import java.util.Date;

/**
 * Lombok generates getters, setters, a no-argument constructor, toString, and equals and hashCode
 * over every field, so two meters with equal values compare equal.
 */
@Data
public class WaterMeter {
    /**
     * The only Long id; all other ids are Integer.
     */
    private Long deviceId ;
    private Integer waterMeterType ;
    private Integer siteId ;
    private Integer sysId ;
    private Integer province ;
    private Integer city ;
    private Integer region ;
    private Integer community ;
    private Integer customerId ;
    private Integer concentratorId ;
    private Integer collectorId ;
    private Integer buildingId ;
    private String location ;
    private Integer deviceTypeId ;
    private String valveMeasuringCode ;
    private String readingMeasuringCode ;
    private String deviceNo ;
    private String meterNo ;
    private String meterFileNo ;
    private Integer status ;
    private Date dateCreate ;
    private Date dateUpdate ;
    private String createBy ;
    private String updateBy ;
    private Integer deviceStatus ;
    private Integer registerStatus ;
    /**
     * These names sit beside the ids above, and nothing here keeps each pair consistent.
     */
    private String communityName ;
    private String buildingName ;
    private String customerName ;
    private String provinceName ;
    private String cityName ;
    private String regionName ;
    private String deviceTypeName ;
    private String concentratorNo ;
    private String collectorNo ;
    private Integer manufacturerId ;
    private String manufacturerName ;
    private Integer channelNumberId ;
    private String channelName ;

}
