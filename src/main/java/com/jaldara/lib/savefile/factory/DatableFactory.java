/*
 * Persistence contract: init opens the store, then save writes objects and load rebuilds them by
 * class, and release closes the store.
 */
package com.jaldara.lib.savefile.factory;

/**
 * 序列化数据保存
 *          
 */
public interface DatableFactory {

	public void init(Object... args) throws Exception;

	void save(Object data) throws Exception;

	Object load(@SuppressWarnings("rawtypes") Class clazz) throws Exception;

	void release() throws Exception;

}
