/*
 * Declares MyBatis data access for meter info rows keyed by a String id. It also provides a
 * per-customer count and a list insert.
 */
package com.cydeza.zoniot.dao;

import com.cydeza.zoniot.entity.MeterInfo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MeterInfoMapper {
    int deleteByPrimaryKey(String id);

    int insert(MeterInfo record);

    int insertSelective(MeterInfo record);

    MeterInfo selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(MeterInfo record);

    int updateByPrimaryKey(MeterInfo record);

    Integer countByCustomer(@Param("customerId") Integer customerId);

    /**
     * The list is exposed to the SQL as meterInfoList, not list as in the other batch methods, so
     * the mapped statement must use that name.
     */
    int insertList(@Param("meterInfoList") List<MeterInfo> meterInfoList);
}
