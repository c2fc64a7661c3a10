/*
 * Looks up buildings by name within a community and stores new ones, returning an existing match
 * instead of inserting a second. saveBuilding validates, then calls findBuilding, which builds a
 * probe object and validates again before querying the mapper. Only when nothing matches does it
 * stamp the creation date and status and insert.
 */
package com.cydeza.zoniot.service.impl;

import com.alibaba.fastjson.JSON;
import com.cydeza.zoniot.common.ModelValidate;
import com.cydeza.zoniot.common.ResultStatus;
import com.cydeza.zoniot.common.ServiceException;
import com.cydeza.zoniot.dao.BuildingMapper;
import com.cydeza.zoniot.entity.Building;
import com.cydeza.zoniot.service.BuildingService;
import com.cydeza.zoniot.service.CommunityService;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BuildingServiceImpl implements BuildingService, ModelValidate<Building> {
    private static final Logger log = LoggerFactory.getLogger(BuildingServiceImpl.class);

    @Autowired
    BuildingMapper buildingMapper;
    @Autowired
    CommunityService communityService;

    @Override
    public Building findBuilding(String name, Integer communityId) {
        // The probe exists only so validate can reject a blank name or null community id before
        // any query is made.
        Building object = new Building();
        object.setName(name);
        object.setCommunity(communityId);
        validate(object);
        Building building = buildingMapper.findBuildingByName(name, communityId);
        return building;
    }

    @Override
    public Building saveBuilding(Building building) {
        validate(building);
        Building exist = findBuilding(building.getName(), building.getCommunity());
        // An existing row is returned as found, so the caller's other fields, such as province or
        // site, are not written to it.
        if (exist != null) {
            return exist;
        }
        building.setCreateDate(new Date());
        building.setStatus(true);
        // Returns the same object that was passed in, now carrying the date and status set here.
        buildingMapper.insert(building);
        return building;
    }

    @Override
    public boolean validate(Building object) {
        // Logs the JSON form before the null check, so a null argument is logged as null before
        // the exception is thrown.
        log.info("Validate Building , Object = {}", JSON.toJSONString(object));
        if (object == null) {
            throw new ServiceException(ResultStatus.BUILDING_ERROR);
        }
        if (StringUtils.isBlank(object.getName())) {
            throw new ServiceException(ResultStatus.BUILDING_NAME_ERROR);
        }
        if (object.getCommunity() == null) {
            throw new ServiceException(ResultStatus.BUILDING_COMMUNITY_ERROR);
        }
        return true;
    }
}
