/*
 * MyBatis mapper with one statement that takes an untyped parameter map and returns an int.
 */
package com.cydeza.zoniot.dao;

import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface MeterReadRateJobMapper {

    int executeSql(Map param);
}
