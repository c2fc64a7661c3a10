/*
 * Finds buildings by name within a community, and saves them.
 */
package com.cydeza.zoniot.service;

import com.cydeza.zoniot.entity.Building;

public interface BuildingService {

    Building findBuilding(String name, Integer communityId);

    Building saveBuilding(Building building);

}
