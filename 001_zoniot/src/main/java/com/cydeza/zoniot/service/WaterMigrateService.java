package com.cydeza.zoniot.service;

import com.cydeza.zoniot.dto.WaterMigrateRequest;

public interface WaterMigrateService {

    /**
     * Returns void, so callers get no count or status back.
     */
    void migrate(WaterMigrateRequest request);

}
