/*
 * Names shared by the local database code: preference file and key, tables, columns, the resource
 * and directory prefix, the text charset and the expected database version.
 */
package com.jaldara.lib.datainterface.dao.local;

/**
 * 本地数据库相关的常量
 * 
 */
public interface LocalDaoConstants {
	String PRE_NAME = "localpreferences";
	String KEY_DB_VERSION = "db_version";
	/* 表名 */
	String TABLE_PACKAGEMANAGER = "packagemanager";
	/**
	 * 分类
	 */
	String TABLE_GROUPS_CATEGORY = "categories";
	/**
	 * 游戏
	 */
	String TABLE_GROUPS_GAME = "games";
	/**
	 * 数据库放置地址
	 */
	String DIRNAME = "local";

	/**
	 * 数据加密
	 */
	String CHARSET = "gbk";

	/**
	 * LocalDaoManager wipes and recopies the database files whenever the saved version differs
	 * from this value.
	 */
	int VALUE_DB_VERSION = 5;

	/**
	 * 数据表字段
	 */
	static interface COLUMN {
		/** 游戏表开始 **/
		/* 包名 */
		String COLUMN_PACKAGEMANAGER_PACKAGENAME = "packagename";
		/* 标题 */
		String COLUMN_PACKAGEMANAGER_TITLE = "title";
		/* 图标地址 */
		String COLUMN_PACKAGEMANAGER_ICONPATH = "iconpath";
		/** 分类表开始 **/
		/**
		 * 分类id
		 */
		String COLUMN_CATEGORIES_CATEID = "cateid";
		/**
		 * 分类名称
		 */
		String COLUMN_CATEGORIES_TITLE = "title";
		/**
		 * 分类图标地址
		 */
		String COLUMN_CATEGORIES_ICON = "icon";
	}

}
