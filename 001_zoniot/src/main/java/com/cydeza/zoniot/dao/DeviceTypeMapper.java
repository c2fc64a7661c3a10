/*
 * Declares MyBatis data access for device type rows by Integer id, with no query beyond the
 * key-based operations.
 */
package com.cydeza.zoniot.dao;

import com.cydeza.zoniot.entity.DeviceType;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface DeviceTypeMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(DeviceType record);

    int insertSelective(DeviceType record);

    DeviceType selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(DeviceType record);

    int updateByPrimaryKey(DeviceType record);
}
