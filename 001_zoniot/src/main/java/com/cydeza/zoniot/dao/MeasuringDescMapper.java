/*
 * Declares MyBatis data access for measuring description rows and lists them by device type.
 */
package com.cydeza.zoniot.dao;

import com.cydeza.zoniot.entity.MeasuringDesc;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface MeasuringDescMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(MeasuringDesc record);

    int insertSelective(MeasuringDesc record);

    MeasuringDesc selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(MeasuringDesc record);

    int updateByPrimaryKey(MeasuringDesc record);

    List<MeasuringDesc> findMeasuringDescListByDeviceType(Integer deviceTypeId);
}
