/*
 * Finds communities by name and location, and stores new ones, returning an existing match rather
 * than inserting another. saveCommunity validates every required field, then looks up by name,
 * site, province, city and region. Only on a miss does it stamp the date and status 1 and insert.
 * findCommunityById reads a single row by primary key.
 */
package com.cydeza.zoniot.service.impl;

import com.alibaba.fastjson.JSON;
import com.cydeza.zoniot.common.ModelValidate;
import com.cydeza.zoniot.common.ResultStatus;
import com.cydeza.zoniot.common.ServiceException;
import com.cydeza.zoniot.dao.CommunityMapper;
import com.cydeza.zoniot.entity.Community;
import com.cydeza.zoniot.service.CommunityService;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CommunityServiceImpl implements CommunityService, ModelValidate<Community> {
    private static final Logger log = LoggerFactory.getLogger(CommunityServiceImpl.class);

    @Autowired
    CommunityMapper communityMapper;

    @Override
    public Community findCommunity(String name, Integer siteId, Integer provinceCode, Integer cityCode, Integer regionCode) {
        return communityMapper.findCommunityWithName(name, siteId, provinceCode, cityCode, regionCode);
    }

    @Override
    public Community saveCommunity(Community community) {
        validate(community);
        // Customer id is required by validate but is not part of this lookup, so a community
        // already stored under another customer with the same name, site and codes is returned.
        Community exist = findCommunity(community.getName(), community.getSiteId(), community.getProvince(), community.getCity(),
                community.getRegion());
        if (exist != null) {
            return exist;
        }
        // Date and status are set only on the insert path; a found community keeps its stored
        // values.
        community.setDateCreate(new Date());
        community.setStatus(1);
        communityMapper.insert(community);
        return community;
    }

    @Override
    public Community findCommunityById(Integer communityId) {
        return communityMapper.selectByPrimaryKey(communityId);
    }

    @Override
    public boolean validate(Community object) {
        // Logs the JSON form first, then throws on the first failing check in order: blank name,
        // then null site, customer, province, city or region.
        log.info("Validate Community , Object = {}", JSON.toJSONString(object));
        if (object == null) {
            throw new ServiceException(ResultStatus.COMMUNITY_ERROR);
        }
        if (StringUtils.isBlank(object.getName())) {
            throw new ServiceException(ResultStatus.COMMUNITY_NAME_ERROR);
        }
        if (object.getSiteId() == null) {
            throw new ServiceException(ResultStatus.COMMUNITY_SITE_ERROR);
        }
        if (object.getCustomerId() == null) {
            throw new ServiceException(ResultStatus.COMMUNITY_CUSTOMER_ERROR);
        }
        if (object.getProvince() == null) {
            throw new ServiceException(ResultStatus.COMMUNITY_PROVINCE_ERROR);
        }
        if (object.getCity() == null) {
            throw new ServiceException(ResultStatus.COMMUNITY_CITY_ERROR);
        }
        if (object.getRegion() == null) {
            throw new ServiceException(ResultStatus.COMMUNITY_REGION_ERROR);
        }
        return true;
    }
}
