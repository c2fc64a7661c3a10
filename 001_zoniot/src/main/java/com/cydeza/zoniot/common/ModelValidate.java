package com.cydeza.zoniot.common;

/**
 * Model & Dto 校验接口
 *
 */
public interface ModelValidate<T> {

	/**
	 * 校验方法
	 */
	public boolean validate(T t);
	
}
