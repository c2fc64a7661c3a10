package com.cydeza.zoniot.common;

/**
 * 任务参数key常量
 */

public class TaskConstants {

	/* 任务属性  */
	/** 开始索引 */
	public static final String BEGIN_INDEX = "beginIndex";
	/** 结束索引 */
	public static final String END_INDEX = "endIndex";

	/** 任务数量  */
	public static final String TASK_SIZE = "taskSize";

	/** 分块大小  */
	public static final String CHUNK_SIZE = "chunkSize";
}
