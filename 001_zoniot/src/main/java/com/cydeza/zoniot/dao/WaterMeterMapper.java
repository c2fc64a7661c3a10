package com.cydeza.zoniot.dao;

import com.cydeza.zoniot.entity.WaterMeter;
import com.cydeza.zoniot.entity.DeviceData;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Declares MyBatis data access for water meters: inserts, lookups by id, device number or meter
 * number, plain and shard-scoped paging with matching counts, and range queries for pushing data.
 * Customer scoping is passed either as a single customerId or as a customerList of ids. Single-row
 * lookups return null when nothing matches and throw when several rows do, while list queries
 * return an empty list when nothing matches.
 */
@Mapper
public interface WaterMeterMapper {

    int batchInsert(@Param("list") List<WaterMeter> list);

    int insert(@Param("waterMeter") WaterMeter waterMeter);

    List<WaterMeter> findAllWaterMeterList();

    /**
     * start and offset are passed through unchanged as named values, so the paging arithmetic
     * belongs to the caller and the mapped SQL.
     */
    List<WaterMeter> findWaterMeterListWithPage(@Param("start") Integer start, @Param("offset") Integer offset);

    WaterMeter findWaterMeterById(@Param("deviceId") Long deviceId);

    WaterMeter findWaterMeterByDeviceNo(@Param("deviceNo") String deviceNo);

    /**
     * Matches one device number against a whole list of customer ids, while the next method takes
     * a single customerId.
     */
    WaterMeter findWaterMeterByDeviceNoAndCustomerList(@Param("deviceNo") String deviceNo, @Param("customerList") List<Integer> customerList);

    WaterMeter findWaterMeterByDeviceNoAndCustomerId(@Param("deviceNo") String deviceNo, @Param("customerId") Integer customerId);

    WaterMeter findWaterMeterByMeterNoAndCustomerId(@Param("meterNo") String meterNo, @Param("customerId") Integer customerId);

    Long countWaterMeter();

    /**
     * Takes the same shardBegin and shardSize pair as findShardWaterMeterListWithPage, so the
     * count and the pages it sizes use identical shard arguments.
     */
    Long countWaterMeterByShard(@Param("shardBegin") Integer shardBegin, @Param("shardSize") Integer shardSize);

    List<WaterMeter> findShardWaterMeterListWithPage(@Param("shardBegin") Integer shardBegin, @Param("shardSize") Integer shardSize, @Param("start") Integer start, @Param("offset") Integer offset);

    List<WaterMeter> findWaterMeterByDeviceNoList(@Param("deviceNoList") List<String> deviceNoList, @Param("customerId") Integer customerId);

    /**
     * The list counterpart of findWaterMeterByDeviceNoAndCustomerList: both the device numbers and
     * the customers are passed as lists.
     */
    List<WaterMeter> findWaterMeterByDeviceNoAndChildrenCustomer(@Param("deviceNoList") List<String> deviceNoList, @Param("customerList") List<Integer> customerList);

    /**
     * Each range filter arrives as a single String rather than a List, so splitting several values
     * must happen before the call or in the mapped SQL.
     */
    List<WaterMeter> getMeterListByRange(@Param("customers") String customers, @Param("communitys") String communitys, @Param("buildings") String buildings, @Param("channels") String channels, @Param("deviceTypes") String deviceTypes);

    /**
     * Takes the same five range strings as getMeterListByRange, plus status and a
     * beginDate/endDate pair. Each row comes back as a column-to-value Map rather than a
     * WaterMeter.
     */
    List<Map<String, Object>> getPushMeterList(@Param("customers") String customers, @Param("communitys") String communitys,
                                               @Param("buildings") String buildings, @Param("channels") String channels, @Param("deviceTypes") String deviceTypes, @Param("status") Integer status, @Param("beginDate") Date beginDate, @Param("endDate") Date endDate);

    // 获取可供API交互的遥测数据
    List<DeviceData> getPushMeterListV2(@Param("customers") String customers, @Param("channels") String channels, @Param("status") Integer status, @Param("beginDate") Date beginDate, @Param("endDate") Date endDate);

}
