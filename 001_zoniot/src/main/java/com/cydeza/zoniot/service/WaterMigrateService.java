package com.cydeza.zoniot.service;

import com.cydeza.zoniot.dto.WaterMigrateRequest;

public interface WaterMigrateService {

    /**
     * Returns void, so callers get no count back; an import that cannot start or that fails
     * throws a ServiceException.
     */
    void migrate(WaterMigrateRequest request);

}
