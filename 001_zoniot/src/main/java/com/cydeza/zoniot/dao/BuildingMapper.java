/*
 * Declares MyBatis data access for building rows. MyBatis builds the implementation at runtime and
 * binds each method to the mapped statement with the same name; int results are affected-row
 * counts.
 */
package com.cydeza.zoniot.dao;

import com.cydeza.zoniot.entity.Building;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface BuildingMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(Building record);

    int insertSelective(Building record);

    Building selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(Building record);

    int updateByPrimaryKey(Building record);

    int batchInsert(@Param("list") List<Building> list);

    Building findBuildingByName(@Param("name") String name, @Param("communityId") Integer communityId);
}
