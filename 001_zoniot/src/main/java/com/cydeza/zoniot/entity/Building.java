package com.cydeza.zoniot.entity;

import java.util.Date;

import lombok.Data;

/**
 * 建筑
 */
@Data
public class Building {
    private Integer id; // 自增ID
    private String name; // 名称
    private Integer community; // 所属小区
    private Integer siteId; // 站点
    private Integer province; // 省
    private Integer city; // 市
    private Integer region; // 区
    private Boolean status; // 状态
    private Date createDate; // 创建时间
}
