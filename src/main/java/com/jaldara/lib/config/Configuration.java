package com.jaldara.lib.config;

/**
 * 配置信息的读取及保存操作
 * */
public interface Configuration {

	/**
	 * 配置信息持久化
	 * 
	 * @param name
	 *            配置项名称
	 * @param value
	 *            配置值
	 * */
	void save(String name, Object value);

	/** 配置初始化 **/
	void init();
}
