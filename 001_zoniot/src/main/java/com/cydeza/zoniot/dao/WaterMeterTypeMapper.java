/*
 * Declares MyBatis data access for water meter type rows keyed by Integer id, including a lookup
 * by device type.
 */
package com.cydeza.zoniot.dao;

import com.cydeza.zoniot.entity.WaterMeterType;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface WaterMeterTypeMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(WaterMeterType record);

    int insertSelective(WaterMeterType record);

    WaterMeterType selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(WaterMeterType record);

    int updateByPrimaryKey(WaterMeterType record);

    /**
     * Returns one type for the given deviceTypeId, or null when none matches. It throws if several
     * rows match.
     */
    WaterMeterType findByDeviceTypeId(@Param("deviceTypeId") Integer deviceTypeId);
}
