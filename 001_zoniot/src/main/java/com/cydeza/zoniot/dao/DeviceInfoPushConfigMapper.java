/*
 * Declares MyBatis data access for device info push configuration rows. Its int results are
 * affected-row counts.
 */
package com.cydeza.zoniot.dao;

import com.cydeza.zoniot.entity.DeviceInfoPushConfig;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface DeviceInfoPushConfigMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(DeviceInfoPushConfig record);

    int insertSelective(DeviceInfoPushConfig record);

    DeviceInfoPushConfig selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(DeviceInfoPushConfig record);

    int updateByPrimaryKey(DeviceInfoPushConfig record);

    /**
     * Takes the key as a named configId parameter, unlike selectByPrimaryKey. It returns one row,
     * or null when none matches.
     */
    DeviceInfoPushConfig findConfigById(@Param("configId") Integer configId);
}
