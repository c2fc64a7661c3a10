/*
 * MyBatis mapper whose single statement gets an error-day value and a date, bound under the names
 * errorDay and date, and returns an int.
 */
package com.cydeza.zoniot.dao;

import java.util.Date;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface WaterMeterErrorDaysMapper {

    int updateErrorDays(@Param("errorDay") Integer errorDay, @Param("date") Date date);
}
