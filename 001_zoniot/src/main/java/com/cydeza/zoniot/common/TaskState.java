/*
 * Task lifecycle states with codes 1 to 4 and Chinese labels. Both lookups scan values() in order
 * and return null for any code outside 1 to 4, such as 0.
 */
package com.cydeza.zoniot.common;

/**
 * @ClassName TaskState
 * @Description 任务状态
 */

public enum TaskState {
	/** 就绪 */
	PREPARED(1,"就绪"),
	/** 执行中 */
	HANDLING(2,"进行中"),
	/** 执行完成 */
	COMPLETED(3,"完成"),
	/** 执行失败 */
	FAILED(4,"失败");

	/** 状态码 */
	private int code;
	/** 状态说明 */
	private String message;

	@Override
	public String toString() {
		// Renders the name, code and label, e.g. FAILED(4,失败).
		return name() + "(" + code + "," + message + ")";
	}

	public static String getMessage(int code) {
		for (TaskState codeAndMessage : TaskState.values()) {
			if (codeAndMessage.getCode() == code) {
				return codeAndMessage.message;
			}
		}
		return null;
	}

	// 通过code值获取枚举
	public static TaskState getCodeAndMessage(int code) {
		for (TaskState codeAndMessage : TaskState.values()) {
			if (codeAndMessage.getCode() == code) {
				return codeAndMessage;
			}
		}
		return null;
	}

	TaskState(int code,String message){
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}
}
