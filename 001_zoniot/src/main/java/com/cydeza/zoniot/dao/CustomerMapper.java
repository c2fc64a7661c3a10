package com.cydeza.zoniot.dao;

import com.cydeza.zoniot.entity.Customer;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 客户Mapper
 */
@Mapper
public interface CustomerMapper {

    /**
     * 通过主键删除
     * @param id
     * @return
     */
    int deleteByPrimaryKey(Integer id);

    /**
     * 保存对象
     * @param record
     * @return
     */
    int insert(Customer record);

    /**
     * 保存
     * @param record
     * @return
     */
    int insertSelective(Customer record);

    /**
     * 根据主键查询
     * @param id
     * @return
     */
    Customer selectByPrimaryKey(Integer id);

    /**
     * 通过父客户ID和查询子客户
     * @param parentId
     * @return
     */
    List<Customer> selectByParentId(Integer parentId);

    /**
     * 通过主键更新
     * @param record
     * @return
     */
    int updateByPrimaryKeySelective(Customer record);

    /**
     * 通过主键更新
     * @param record
     * @return
     */
    int updateByPrimaryKey(Customer record);

    /**
     * 查询子客户id
     * @param customerId
     * @return
     */
    List<Integer> getSubId(@Param("customerId") Integer customerId);

}
