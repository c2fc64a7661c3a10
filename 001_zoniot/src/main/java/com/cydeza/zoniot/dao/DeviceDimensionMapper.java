/*
 * Declares MyBatis data access for device dimension rows, keyed by a Long id rather than an
 * Integer.
 */
package com.cydeza.zoniot.dao;

import com.cydeza.zoniot.entity.DeviceDimension;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface DeviceDimensionMapper {
    int deleteByPrimaryKey(Long id);

    int insert(DeviceDimension record);

    int insertSelective(DeviceDimension record);

    DeviceDimension selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(DeviceDimension record);

    int updateByPrimaryKey(DeviceDimension record);

    /**
     * The list is exposed to the SQL as list, and the result is the affected-row count.
     */
    int batchInsert(@Param("list") List<DeviceDimension> list);
}
