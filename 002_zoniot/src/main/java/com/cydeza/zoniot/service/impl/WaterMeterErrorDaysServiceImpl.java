/*
 * Sets every error-day count to zero with a single mapper update stamped with the current time,
 * and returns the mapper's affected row count as the number of meters cleared.
 */
package com.cydeza.zoniot.service.impl;

import com.cydeza.zoniot.dao.WaterMeterErrorDaysMapper;
import com.cydeza.zoniot.service.WaterMeterErrorDaysService;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WaterMeterErrorDaysServiceImpl implements WaterMeterErrorDaysService {

    @Autowired
    WaterMeterErrorDaysMapper waterMeterErrorDaysMapper;

    @Override
    public int clearErrorDays() {
        return waterMeterErrorDaysMapper.updateErrorDays(0, new Date());
    }
}
