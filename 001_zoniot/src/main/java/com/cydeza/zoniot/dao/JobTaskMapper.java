/*
 * Declares MyBatis data access for job task rows keyed by Integer id. Int results are affected-row
 * counts.
 */
package com.cydeza.zoniot.dao;

import com.cydeza.zoniot.entity.JobTask;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface JobTaskMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(JobTask record);

    int insertSelective(JobTask record);

    JobTask selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(JobTask record);

    int updateByPrimaryKey(JobTask record);

    /**
     * The list is bound under the name list for the batch statement.
     */
    int batchInsert(@Param("list") List<JobTask> list);
}
