/*
 * Lookup contract for a local database: one item by key, all items, path, close.
 */
package com.jaldara.lib.datainterface.dao.local;

import java.util.List;

/**
 * 本地数据库Dao
 */
public interface LocalDao<T> {
	/**
	 * 查询单条数据
	 * @return
	 */
	T query(Object key);
	/**
	 * 查询所以数据
	 * @return
	 */
	List<T> list();
	
	void setDBPath(String dbpath);
	
	void close();

}
