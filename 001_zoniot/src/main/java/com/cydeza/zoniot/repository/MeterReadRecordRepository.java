/*
 * Mongo repository for read records; Spring Data derives findByReadDateAndDeviceId from its name,
 * matching read date and device id.
 */
package com.cydeza.zoniot.repository;

import com.cydeza.zoniot.entity.MeterReadRecord;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface MeterReadRecordRepository extends MongoRepository<MeterReadRecord, Long> {

    MeterReadRecord findByReadDateAndDeviceId(Integer readDate, Long deviceId);

}
