/*
 * Declares MyBatis data access for community rows. Besides the Integer-key operations, it looks up
 * a community by name within a site and location context.
 */
package com.cydeza.zoniot.dao;

import com.cydeza.zoniot.entity.Community;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CommunityMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(Community record);

    int insertSelective(Community record);

    Community selectByPrimaryKey(Integer id);

    Community findCommunityWithName(@Param("name") String name, @Param("siteId") Integer siteId, @Param("province") Integer province, @Param("city") Integer city, @Param("region") Integer region);

    int updateByPrimaryKeySelective(Community record);

    int updateByPrimaryKey(Community record);

    int batchInsert(@Param("list") List<Community> list);
}
