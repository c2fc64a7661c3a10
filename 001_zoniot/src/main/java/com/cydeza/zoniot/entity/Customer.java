/*
 * Customer with an optional parent, letting customers form a hierarchy.
 */
package com.cydeza.zoniot.entity;

import lombok.Data;

/**
 * 客户
 */
@Data
public class Customer {
    private Integer id; // 客户ID
    private Integer parentId; // 父客户ID
}
