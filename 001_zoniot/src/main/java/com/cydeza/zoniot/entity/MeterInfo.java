package com.cydeza.zoniot.entity;

import java.util.Date;

import lombok.Data;

/**
 * 水表档案
 */
@Data
public class MeterInfo {
    /**
     * The generated equals compares every field, so two records with the same meter number but any
     * other differing field are unequal.
     */
    private String meterNo; // 水表编号
    private Integer customerId; // 客户ID
    private String caliber; // 口径
    private String userNo; // 用户编号
    private String userAddress; // 用户地址
    private String userPhone; // 用户电话
    private String areaName; // 地区名称
    private String userName; // 用户名称
    private Date archiveTime; // 建档时间
    private String factory; // 厂家
    private Date dateCreate; // 创建时间
    private Date dateUpdate; // 更新时间
}
