/*
 * Device type linked to the manufacturer that makes it; Lombok writes the accessors.
 */
package com.cydeza.zoniot.entity;

import lombok.Data;

/**
 * 设备类型
 */
@Data
public class DeviceType {
    private Integer id; // 设备类型ID
    private Integer manufacturerId; // 生产厂商
}
