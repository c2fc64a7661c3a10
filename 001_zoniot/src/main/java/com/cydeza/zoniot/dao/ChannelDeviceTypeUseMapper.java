/*
 * Declares MyBatis data access for channel and device-type usage rows, keyed by an Integer id. The
 * int results are affected-row counts, and single-row selects return null when nothing matches.
 */
package com.cydeza.zoniot.dao;

import com.cydeza.zoniot.entity.ChannelDeviceTypeUse;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ChannelDeviceTypeUseMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(ChannelDeviceTypeUse record);

    int insertSelective(ChannelDeviceTypeUse record);

    ChannelDeviceTypeUse selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(ChannelDeviceTypeUse record);

    int updateByPrimaryKey(ChannelDeviceTypeUse record);

    /**
     * The list reaches the mapped SQL under the name list, and the result is the number of rows
     * affected.
     */
    int batchInsert(@Param("list") List<ChannelDeviceTypeUse> list);
}
