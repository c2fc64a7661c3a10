/*
 * Declares MyBatis data access for measuring data definitions keyed by the pair of measuringDesc
 * and dataValue. Delete and select take both parts as named parameters, while the record-based
 * calls carry the key inside the record.
 */
package com.cydeza.zoniot.dao;

import com.cydeza.zoniot.entity.MeasuringDataDef;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MeasuringDataDefMapper {
    int deleteByPrimaryKey(@Param("measuringDesc") Integer measuringDesc, @Param("dataValue") String dataValue);

    int insert(MeasuringDataDef record);

    int insertSelective(MeasuringDataDef record);

    MeasuringDataDef selectByPrimaryKey(@Param("measuringDesc") Integer measuringDesc, @Param("dataValue") String dataValue);

    int updateByPrimaryKeySelective(MeasuringDataDef record);

    int updateByPrimaryKey(MeasuringDataDef record);

    /**
     * Returns every definition for one measuringDesc. When none match, the result is an empty
     * list, not null.
     */
    List<MeasuringDataDef> findByMeasuringDesc(@Param("measuringDesc") Integer measuringDesc);
}
