/*
 * Drives the water meter migration job on GBK-encoded CSV files written to a temporary folder,
 * then checks what it leaves in the database. A valid row becomes a meter plus a device dimension
 * row, and its community and building are created once. A rejected row becomes a failed file item
 * whose remark names the cause. Each request also records a file row whose process_status is 3
 * after an import that ran and 4 after one that failed. A request with a blank name is refused
 * before any file row exists.
 */
package com.cydeza.zoniot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.cydeza.zoniot.common.ServiceException;
import com.cydeza.zoniot.service.BuildingService;
import com.cydeza.zoniot.service.CommunityService;

import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;

class WaterMigrateJobTest extends ProgramTest {

    @Autowired
    CommunityService communityService;

    @Autowired
    BuildingService buildingService;

    @TempDir
    Path folder;

    @Test
    void validRowsBecomeMetersAndRejectedOnesFailedItems() throws Exception {
        // Meter M9 already exists, so the CSV row with that number must be rejected as a
        // duplicate.
        jdbc.update("INSERT INTO sc_water_meter (device_id, customer_id, meter_no) VALUES (1, 1, 'M9')");
        // One data row per case: M1 valid, M2 with no building, M3 with no community, M4 with a
        // non-numeric customer, M5 with no device type, and M9 a duplicate.
        Files.write(folder.resolve("meters.csv"), List.of(
                "客户,小区,建筑,省,市,区,设备类型,设备类型编码,电子表号,物联编号,档案号,位置",
                "1,阳光小区,1栋,44,4401,440106,1,3,M1,D1,F1,1-101",
                "1,阳光小区,,44,4401,440106,1,3,M2,D2,F2,1-102",
                "1,,2栋,44,4401,440106,1,3,M3,D3,F3,2-101",
                "x,阳光小区,1栋,44,4401,440106,1,3,M4,D4,F4,1-104",
                "1,阳光小区,1栋,44,4401,440106,,3,M5,D5,F5,1-105",
                "1,阳光小区,1栋,44,4401,440106,1,3,M9,D9,F9,1-109"), Charset.forName("GBK"));

        runHandler("waterMigrateJobHandler", request("meters.csv"));

        // Several rows name the same community, yet only one community row is created.
        assertEquals(List.of("阳光小区"), jdbc.queryForList("SELECT name FROM sc_community", String.class));
        Integer community = jdbc.queryForObject("SELECT id FROM sc_community", Integer.class);
        assertEquals("阳光小区", communityService.findCommunityById(community).getName());
        assertEquals(community, buildingService.findBuilding("1栋", community).getCommunity());
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM sc_building WHERE community = ?", Integer.class, community));
        // M2's blank building falls back to a building named after the community, which is why the
        // community holds two buildings.
        assertEquals(List.of("M1 1栋 1-101", "M2 阳光小区 1-102"), jdbc.queryForList("SELECT CONCAT_WS(' ', m.meter_no, b.name, m.location) "
                + "FROM sc_water_meter m JOIN sc_building b ON b.id = m.building_id WHERE m.community = ? ORDER BY m.meter_no", String.class, community));
        // The dimension table stores community as a string, so the id is passed as one. Only M1
        // and M2 get rows.
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM sc_device_dimension WHERE community = ?", Integer.class, String.valueOf(community)));
        // Failed items carry process_status 0 and their remark. The import still finishes despite
        // four rejections.
        assertEquals(List.of("M3 水表小区异常", "M4 水表客户异常", "M5 水表表型异常", "M9 水表已存在异常"), jdbc.queryForList("SELECT CONCAT_WS(' ', electronic_no, remark) "
                + "FROM sc_water_migrate_file_item WHERE process_status = 0 ORDER BY electronic_no", String.class));
        // Status 3 is what the file keeps after an import that ran through, even with rejected
        // rows.
        assertEquals(List.of(Map.of("name", "meters.csv", "process_status", 3)), rows("SELECT name, process_status FROM sc_water_migrate_file"));
    }

    @Test
    void aRequestWithoutAFileNameIsRefused() {
        // A blank name throws out of the handler with the service's message as the cause. No file
        // row is left, so the name is checked before anything is recorded.
        Exception refused = assertThrows(Exception.class, () -> runHandler("waterMigrateJobHandler", request("")));
        assertEquals("迁移文件名称异常", ((ServiceException) refused.getCause()).getMessage());
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM sc_water_migrate_file", Integer.class));
    }

    @Test
    void anImportThatDoesNotRunOrFailsFailsTheHandlerAndItsFile() throws Exception {
        // A file holding only the header imports nothing yet succeeds, leaving status 3.
        Files.write(folder.resolve("empty.csv"), List.of("客户"), Charset.forName("GBK"));
        runHandler("waterMigrateJobHandler", request("empty.csv"));

        // Sending the same file again and naming a file that does not exist both fail the handler
        // and add a row with status 4, as the final list in id order shows.
        assertThrows(Exception.class, () -> runHandler("waterMigrateJobHandler", request("empty.csv")));
        assertThrows(Exception.class, () -> runHandler("waterMigrateJobHandler", request("missing.csv")));
        assertEquals(List.of("empty.csv 3", "empty.csv 4", "missing.csv 4"), jdbc.queryForList(
                "SELECT CONCAT_WS(' ', name, process_status) FROM sc_water_migrate_file ORDER BY id", String.class));
    }

    /**
     * Builds the job parameter. Customer code 1 and device type code 3 match the CSV's customer
     * and type code columns, and the folder is passed with a trailing slash, separate from the
     * name.
     */
    private String request(String name) {
        return "{\"customerCode\":1,\"deviceTypeCode\":3,\"name\":\"" + name + "\",\"path\":\"" + folder + "/\"}";
    }
}
