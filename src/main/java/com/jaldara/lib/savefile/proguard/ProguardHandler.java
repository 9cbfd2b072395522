package com.jaldara.lib.savefile.proguard;

/**
 * 
 * 混淆处理
 *
 */
public interface ProguardHandler {

	/**
	 * 
	 * 加密处理
	 * 
	 * @param key
	 *            key
	 * @return 加密数据
	 */
	public String encode(String key);

	/**
	 * 解密处理
	 * 
	 * @param value
	 *            加密数据
	 * @return key
	 */
	public String decode(String value);

}
