/*
 * Business-logic exception that sets the inherited status field from an explicit code, from a
 * ResultStatus entry, or by default from SERVICE_ERROR (-901). Message and cause pass through to
 * ApplicationException.
 */
package com.cydeza.zoniot.common;

/**
 * 业务逻辑异常,处理结果异常码定义< 0 代表处理有误
 *
 */
public class ServiceException extends ApplicationException {

	private static final long serialVersionUID = -2678203134198782909L;

	public static final String MESSAGE = "业务逻辑异常";

	/**
	 * This is the only constructor that leaves status as ApplicationException's constructor sets
	 * it; every other one assigns it.
	 */
	public ServiceException() {
		super(MESSAGE);
	}

	public ServiceException(String message) {
		super(message);
		this.status = ResultStatus.SERVICE_ERROR.getStatus();
	}

	public ServiceException(int code, String message) {
		super(message);
		this.status = code;
	}

	public ServiceException(String message, Throwable cause) {
		super(message, cause);
		this.status = ResultStatus.SERVICE_ERROR.getStatus();
	}

	public ServiceException(int code, String message, Throwable cause) {
		super(message, cause);
		this.status = code;
	}

	/**
	 * Takes both the status and the message from the entry, e.g. WATER_METER_EXIST_ERROR gives
	 * status -8292.
	 */
	public ServiceException(ResultStatus resultStatus) {
		super(resultStatus.getMessage());
		this.status = resultStatus.getStatus();
	}
	
	public ServiceException(Throwable cause) {
		super(cause);
		this.status = ResultStatus.SERVICE_ERROR.getStatus();
	}
}
