/*
 * Parameter names used by the DAO requests. As interface fields they are implicitly public static
 * final, and as compile-time constants they are inlined where used.
 */
package com.jaldara.lib.common.constants;

/**
 * Parameter names the DAOs send to the market server.
 */
public interface DaoConstants {

	String PARAM_BRAND = "brand";
	String PARAM_MODEL = "model";
	String PARAM_USER_PWD = "pwd";
	String PARAM_USER_MAIL = "mail";
	String PARAM_USER_SEX = "sex";
	String PARAM_USER_BID = "bid";
	String PARAM_USER_PID = "pid";
	String PARAM_USER_AVATER = "avater";
	String PARAM_USER_OPENID = "openid";
	String PARAM_USER_FROMID = "fromid";
	String PARAM_USER_KEY = "key";
	String PARAM_USER_APPID = "appid";
	String PARAM_USER_USERID = "userid";
}
