package com.cydeza.zoniot.entity;

import java.util.Date;

import lombok.Data;

/**
 * 小区
 */
@Data
public class Community {
    private Integer id; // 自增ID
    private String name; // 名称
    private Integer siteId; // 站点
    private Integer customerId; // 客户ID
    private Integer province; // 省
    private Integer city; // 市
    private Integer region; // 区
    private Integer status; // 状态
    private Date dateCreate; // 创建时间
}
