/*
 * Lombok data holder for a channel device type use, carrying only its id.
 */
package com.cydeza.zoniot.entity;

import lombok.Data;

/**
 * 通道设备类型使用
 */
@Data
public class ChannelDeviceTypeUse {
    private Integer id; // 自增ID
}
