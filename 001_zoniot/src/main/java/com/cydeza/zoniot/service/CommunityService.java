/*
 * Looks up communities by name and location codes or by id, and saves new ones.
 */
package com.cydeza.zoniot.service;

import com.cydeza.zoniot.entity.Community;

public interface CommunityService {

    Community findCommunity(String name, Integer siteId, Integer provinceCode, Integer cityCode, Integer regionCode);

    Community saveCommunity(Community community);

    Community findCommunityById(Integer communityId);

}
