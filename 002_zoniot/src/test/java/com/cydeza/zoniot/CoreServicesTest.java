/*
 * Integration tests of WaterMeterService and MeasuringDescService against a database reached
 * through ProgramTest's jdbc. Before each test, water meter types 3 and 4 and their device types
 * are inserted. The tests check that saving the same remote meter twice keeps one row, and that a
 * bad type, missing device number or missing province is rejected before anything is written. They
 * also check that customer lookups can include child customers, and that measuring descriptions
 * come with their data definitions and are later served from a cache.
 */
package com.cydeza.zoniot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cydeza.zoniot.common.ServiceException;
import com.cydeza.zoniot.entity.MeasuringDesc;
import com.cydeza.zoniot.entity.WaterMeter;
import com.cydeza.zoniot.service.MeasuringDescService;
import com.cydeza.zoniot.service.WaterMeterService;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * jdbc and rows are inherited from ProgramTest.
 */
class CoreServicesTest extends ProgramTest {

    @Autowired
    WaterMeterService waterMeterService;

    @Autowired
    MeasuringDescService measuringDescService;

    @BeforeEach
    void types() {
        // device type 3 is a remote meter, 4 an intelligent one
        jdbc.update("INSERT INTO sc_water_meter_type (device_type_id, parent_id, channel_id) VALUES (3, 1, 7), (4, 2, 9)");
        // Manufacturers 8 and 6 let a test check that a saved meter takes its manufacturer from
        // its device type.
        jdbc.update("INSERT INTO sc_device_type (id, manufacturer_id) VALUES (3, 8), (4, 6)");
    }

    @Test
    void aRemoteMeterIsRegisteredOnce() {
        WaterMeter saved = waterMeterService.saveWaterWaterMeter(meter(3, "M1", null));
        // A second save with the same type and meter number returns the first meter's device id
        // instead of adding a row.
        WaterMeter again = waterMeterService.saveWaterWaterMeter(meter(3, "M1", null));

        assertEquals(saved.getDeviceId(), again.getDeviceId());
        // The one row shows the derived fields: manufacturer 8 from device type 3, sys_id 7 from
        // the type's channel, and status values 1, 5 and 0 set by the service.
        assertEquals(List.of(Map.of("manufacturer_id", 8, "sys_id", 7, "status", 1, "device_status", 5, "register_status", 0)),
                rows("SELECT manufacturer_id, sys_id, status, device_status, register_status FROM sc_water_meter"));
        // A dimension row is written with customer and building stored as text, "1" and "21",
        // taken from the meter built by meter().
        assertEquals(List.of(Map.of("device_id", saved.getDeviceId(), "customer", "1", "building", "21")),
                rows("SELECT device_id, customer, building FROM sc_device_dimension"));
    }

    @Test
    void aMeterNeedsAKnownTypeItsLocationAndAnIntelligentOneItsDeviceNo() {
        // Type 4 has parent 2, the intelligent kind, so a null device number is rejected.
        assertEquals("水表物联编号异常", assertThrows(ServiceException.class,
                () -> waterMeterService.saveWaterWaterMeter(meter(4, "M2", null))).getMessage());
        // Type 5 has no water meter type row, so it is rejected even with a device number.
        assertEquals("水表表型异常", assertThrows(ServiceException.class,
                () -> waterMeterService.saveWaterWaterMeter(meter(5, "M3", "D3"))).getMessage());
        WaterMeter noProvince = meter(3, "M4", null);
        noProvince.setProvince(null);
        assertEquals("水表省异常", assertThrows(ServiceException.class,
                () -> waterMeterService.saveWaterWaterMeter(noProvince)).getMessage());
        // None of the three failing saves left a row behind.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM sc_water_meter", Integer.class));
    }

    @Test
    void metersAreFoundForACustomerAndItsChildren() {
        // Customer 2 is a child of customer 1; customer 3 stands alone.
        jdbc.update("INSERT INTO sc_customer (id, parent_id) VALUES (1, NULL), (2, 1), (3, NULL)");
        jdbc.update("INSERT INTO sc_water_meter_type (device_type_id, reading_measuring_code) VALUES (6, 'READING')");
        jdbc.update("INSERT INTO sc_water_meter (device_id, customer_id, device_type_id, device_no, meter_no) VALUES "
                + "(1, 1, 6, 'D1', 'M1'), (2, 2, 6, 'D2', 'M2'), (3, 3, 6, 'D3', 'M3')");

        List<String> all = List.of("D1", "D2", "D3");
        // With children, customer 1 finds meters 1 and 2 but not 3; plain findWaterMeterList finds
        // only customer 1's own meter.
        assertEquals(List.of(1L, 2L), waterMeterService.findWaterMeterListWithChildrenCustomer(all, 1).stream()
                .map(WaterMeter::getDeviceId).sorted().collect(Collectors.toList()));
        assertEquals(1, waterMeterService.findWaterMeterList(all, 1).size());
        // The reading measuring code comes from the meter's type 6.
        assertEquals("READING", waterMeterService.findWaterMeter(2, "D2").getReadingMeasuringCode());
        assertEquals(3L, waterMeterService.findWaterMeterByMeterNo(3, "M3").getDeviceId());
        // Meter number M3 belongs to customer 3, so asking for it under customer 1 gives null.
        assertNull(waterMeterService.findWaterMeterByMeterNo(1, "M3"));
    }

    @Test
    void theMeasuringDescriptionsOfATypeComeWithTheirDefinitionsAndFromTheCache() {
        jdbc.update("INSERT INTO sc_measuring_desc (id, device_type, measuring_code) VALUES (1, 3, 'READING'), (2, 3, 'VALVE'), (3, 4, 'TEMP')");
        jdbc.update("INSERT INTO sc_measuring_data_def (measuring_desc, data_value, data_name) VALUES (2, '0', 'open'), (2, '1', 'closed')");

        // Type 3 owns READING and VALVE; TEMP belongs to type 4 and is left out.
        Map<String, MeasuringDesc> descriptions = measuringDescService.findMeasuringDesc(3);
        assertEquals(List.of("READING", "VALVE"), descriptions.keySet().stream().sorted().collect(Collectors.toList()));
        // A description without definitions gets an empty list, not null.
        assertTrue(descriptions.get("READING").getMeasuringDataDefList().isEmpty());
        assertEquals(List.of("open", "closed"), descriptions.get("VALVE").getMeasuringDataDefList().stream()
                .map(def -> def.getDataName()).collect(Collectors.toList()));

        jdbc.update("DELETE FROM sc_measuring_desc");
        // The rows are gone, yet the same map comes back, so the second call is answered from the
        // cache.
        assertEquals(descriptions, measuringDescService.findMeasuringDesc(3));
    }

    /**
     * Builds an unsaved meter for customer 1, community 20 and building 21, with province, city
     * and region all set; only the type, meter number and device number vary.
     */
    private WaterMeter meter(Integer deviceTypeId, String meterNo, String deviceNo) {
        WaterMeter meter = new WaterMeter();
        meter.setCustomerId(1);
        meter.setCommunity(20);
        meter.setBuildingId(21);
        meter.setProvince(44);
        meter.setCity(4401);
        meter.setRegion(440106);
        meter.setDeviceTypeId(deviceTypeId);
        meter.setMeterNo(meterNo);
        meter.setDeviceNo(deviceNo);
        return meter;
    }
}
