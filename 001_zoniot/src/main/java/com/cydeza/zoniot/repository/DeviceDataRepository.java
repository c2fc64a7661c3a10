package com.cydeza.zoniot.repository;

import com.cydeza.zoniot.entity.DeviceData;

import org.springframework.data.mongodb.repository.MongoRepository;

/**
 * Spring Data MongoDB repository for DeviceData documents with Long ids, adding nothing to the
 * inherited operations.
 */
public interface DeviceDataRepository extends MongoRepository<DeviceData,Long> {

}
