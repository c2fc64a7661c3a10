/*
 * Device info push configuration holding only its auto-increment id.
 */
package com.cydeza.zoniot.entity;

import lombok.Data;

/**
 * 设备信息推送配置
 */
@Data
public class DeviceInfoPushConfig {
    private Integer id; // 自增ID
}
