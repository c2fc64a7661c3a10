/*
 * Loads the measuring descriptions for a device type and returns them keyed by measuring code.
 * Results are kept in the MeasuringDesc cache, one entry per device type id.
 */
package com.cydeza.zoniot.service.impl;

import com.cydeza.zoniot.dao.MeasuringDescMapper;
import com.cydeza.zoniot.entity.MeasuringDesc;
import com.cydeza.zoniot.service.MeasuringDescService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.stereotype.Service;

@EnableCaching
@Service
public class MeasuringDescServiceImpl implements MeasuringDescService {
    private static final Logger log = LoggerFactory.getLogger(MeasuringDescServiceImpl.class);

    @Autowired
    MeasuringDescMapper measuringDescMapper;

    @Override
    @Cacheable(value = "MeasuringDesc", key = "#deviceTypeId", unless = "#result == null")
    public Map<String, MeasuringDesc> findMeasuringDesc(Integer deviceTypeId) {
        List<MeasuringDesc> measuringDescList = measuringDescMapper.findMeasuringDescListByDeviceType(deviceTypeId);
        // An empty list gives null, not an empty map. For a list with codes A and B, the map has
        // two entries; if two descriptions share a code, the later one replaces the earlier.
        if (measuringDescList.size() != 0) {
            Map<String, MeasuringDesc> result = new HashMap<>(measuringDescList.size());
            measuringDescList.forEach(measuringDesc -> {
                result.put(measuringDesc.getMeasuringCode(), measuringDesc);
            });
            return result;
        }
        return null;
    }

}
