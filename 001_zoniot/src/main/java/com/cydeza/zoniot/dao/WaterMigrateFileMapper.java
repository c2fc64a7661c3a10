/*
 * Declares MyBatis data access for migrate-file rows keyed by Integer id, plus an update matched
 * by file name and path.
 */
package com.cydeza.zoniot.dao;

import com.cydeza.zoniot.entity.WaterMigrateFile;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface WaterMigrateFileMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(WaterMigrateFile record);

    int insertSelective(WaterMigrateFile record);

    WaterMigrateFile selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(WaterMigrateFile record);

    int updateByPrimaryKey(WaterMigrateFile record);

    /**
     * Takes a whole record rather than named arguments, so the file name and path it matches on
     * come from the record's own properties.
     */
    int updateByFileNameAndFilePath(WaterMigrateFile record);
}
