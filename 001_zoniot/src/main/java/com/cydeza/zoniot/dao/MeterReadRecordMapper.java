/*
 * Declares MyBatis data access for meter read records keyed by a Long id. One device's record for
 * one readDate can also be fetched or deleted directly.
 */
package com.cydeza.zoniot.dao;

import com.cydeza.zoniot.entity.MeterReadRecord;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MeterReadRecordMapper {
    int deleteByPrimaryKey(Long id);

    int insert(MeterReadRecord record);

    int insertSelective(MeterReadRecord record);

    MeterReadRecord selectByPrimaryKey(Long id);

    MeterReadRecord findRecordByReadDayAndDeviceId(@Param("deviceId") Long deviceId, @Param("readDate") Integer readDate);

    /**
     * Takes the same named deviceId and readDate pair as findRecordByReadDayAndDeviceId, so one
     * record can be checked and then removed with identical arguments. The result is the count of
     * rows deleted.
     */
    int deleteRecordByReadDayAndDeviceId(@Param("deviceId") Long deviceId, @Param("readDate") Integer readDate);

    int updateByPrimaryKeySelective(MeterReadRecord record);

    int updateByPrimaryKey(MeterReadRecord record);

    int batchInsert(@Param("list") List<MeterReadRecord> list);
}
