/*
 * Declares MyBatis data access for migrate-file item rows, using only Integer-key operations whose
 * int results are affected-row counts.
 */
package com.cydeza.zoniot.dao;

import com.cydeza.zoniot.entity.WaterMigrateFileItem;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface WaterMigrateFileItemMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(WaterMigrateFileItem record);

    int insertSelective(WaterMigrateFileItem record);

    WaterMigrateFileItem selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(WaterMigrateFileItem record);

    int updateByPrimaryKey(WaterMigrateFileItem record);
}
