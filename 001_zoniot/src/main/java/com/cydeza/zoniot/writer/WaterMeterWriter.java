/*
 * Spring Batch writer with one instance per step execution that passes each chunk of meters to the
 * service's bulk save.
 */
package com.cydeza.zoniot.writer;

import com.cydeza.zoniot.entity.WaterMeter;
import com.cydeza.zoniot.service.WaterMeterService;

import java.util.List;

import org.springframework.batch.core.configuration.annotation.StepScope;
import org.springframework.batch.item.ItemWriter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@StepScope
public class WaterMeterWriter implements ItemWriter<WaterMeter> {

    @Autowired
    WaterMeterService waterMeterService;

    @Override
    public void write(List<? extends WaterMeter> list) throws Exception {

        // Empty chunks are skipped, so this writer never triggers bulk inserts with no rows.
        if(list.size()!=0){
            waterMeterService.saveWaterWaterMeterList((List<WaterMeter>) list);
        }
    }
}
