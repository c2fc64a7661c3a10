/*
 * Pairs each outcome with a fixed numeric status and a Chinese message; ServiceException can take
 * both from an entry. OK is 0 and every other entry is negative, grouped by range: the -900s hold
 * application, service and meter-reading errors, -800 to -806 community, -810s building, -820s and
 * -829x water meter, -830s migration, and -999 is the system error.
 */
package com.cydeza.zoniot.common;

/** 
 * <p/>返回处理状态码和信息对应的枚举
 */
public enum ResultStatus {
	/* 系统逻辑错误 */
	OK(0, "成功"), 
	APPLICATION_ERROR(-900, "应用异常"),
	SERVICE_ERROR(-901, "业务逻辑验证错误"),

	/**
	 * These four reading errors run consecutively from -902 to -905. They cover an empty reading,
	 * a reading time that does not match the report time, reading and report times out of order,
	 * and a report without a latest reading.
	 */
	READING_ERROR_1(-902, "抄表数据为空,抄表失败"),
	READING_ERROR_2(-903, "抄表时间与上报时间不匹配"),
	READING_ERROR_3(-904, "抄表时间与上报时间错乱"),
	READING_ERROR_4(-905, "数据异常上报,数据无最新止度"),

	/* 小区新增业务逻辑错误 */
	COMMUNITY_ERROR(-800, "小区信息异常"),
	COMMUNITY_SITE_ERROR(-801, "小区站点异常"),
	COMMUNITY_CUSTOMER_ERROR(-802, "小区客户异常"),
	COMMUNITY_PROVINCE_ERROR(-803, "小区省份异常"),
	COMMUNITY_CITY_ERROR(-804, "小区城市异常"),
	COMMUNITY_REGION_ERROR(-805, "小区行政区异常"),
	COMMUNITY_NAME_ERROR(-806, "小区名称异常"),

	/* 建筑新增业务逻辑错误 */
	BUILDING_ERROR(-810, "建筑信息异常"),
	BUILDING_NAME_ERROR(-811, "建筑名称异常"),
	BUILDING_COMMUNITY_ERROR(-812, "建筑所属小区异常"),

	/* 水表新增业务逻辑错误 */
	WATER_METER_ERROR(-820, "水表信息异常"),
	WATER_METER_SITE_ERROR(-821, "水表站点异常"),
	WATER_METER_CUSTOMER_ERROR(-822, "水表客户异常"),
	WATER_METER_DEVICE_NO_ERROR(-823, "水表物联编号异常"),
	WATER_METER_METER_NO_ERROR(-824, "水表表号异常"),
	WATER_METER_DEVICE_TYPE_ERROR(-825, "水表表型异常"),
	WATER_METER_BUILDING_ERROR(-826, "水表建筑异常"),
	WATER_METER_COMMUNITY_ERROR(-827, "水表小区异常"),
	WATER_METER_PROVINCE_ERROR(-828, "水表省异常"),
	WATER_METER_CITY_ERROR(-829, "水表市异常"),
	WATER_METER_REGION_ERROR(-8291, "水表区异常"),
	WATER_METER_EXIST_ERROR(-8292, "水表已存在异常"),


	/* 迁移任务数据新增业务逻辑错误 */
	MIGRATE_ERROR(-830, "迁移请求信息异常"),
	MIGRATE_CUSTOMER_ERROR(-831, "迁移客户信息异常"),
	MIGRATE_DEVICE_TYPE_ERROR(-832, "迁移设备类型信息异常"),
	MIGRATE_FILE_NAME_ERROR(-832, "迁移文件名称异常"),
	MIGRATE_FILE_PATH_ERROR(-832, "迁移文件路径异常"),
	SYSTEM_ERROR(-999, "系统错误");
	/**
	 * 状态码
	 */
	private final int status;
	/**
	 * 状态提示信息
	 */
	private final String message;

	/**
	 * 以状态码和提示信息构造
	 */
	ResultStatus(int status, String message) {
		// Both fields are final, so an entry's status and message are fixed once the enum loads.
		this.status = status;
		this.message = message;
	}

	/**
	 * This returns 0 only for OK, so a negative result marks failure, as the ServiceException
	 * comment expects.
	 */
	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}
}
