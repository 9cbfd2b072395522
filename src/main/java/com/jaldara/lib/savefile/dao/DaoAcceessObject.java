package com.jaldara.lib.savefile.dao;

import java.util.List;

/**
 * Where a {@link com.jaldara.lib.savefile.factory.DatableFactory} keeps one kind of object.
 */
public interface DaoAcceessObject<T, ID> {

	void createOrUpdate(T data) throws Exception;

	List<T> queryForAll() throws Exception;
}
