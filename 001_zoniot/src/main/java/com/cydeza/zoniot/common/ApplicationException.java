/*
 * Unchecked exception for application failures; each instance starts with the APPLICATION_ERROR
 * status code, and every constructor only forwards the message and cause to RuntimeException.
 */
package com.cydeza.zoniot.common;

/**
 * 应用异常,处理结果异常码定义< 0 代表处理有误
 */
public class ApplicationException extends RuntimeException {

	private static final long serialVersionUID = 3094212155873125113L;

	/**
	 * 状态码
	 */
	protected int status = ResultStatus.APPLICATION_ERROR.getStatus();

	public ApplicationException(String message) {
		super(message);
	}

	public ApplicationException(String message, Throwable cause) {
		super(message, cause);
	}

	public ApplicationException(Throwable cause) {
		super(cause);
	}
}
