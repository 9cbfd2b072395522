/*
 * Adapts an ORMLite Dao to DaoAcceessObject by passing createOrUpdate and queryForAll straight
 * through, so ORMLite's own rules on ids and SQL errors apply.
 */
package com.jaldara.lib.savefile.dao.impl;

import com.j256.ormlite.dao.Dao;
import com.jaldara.lib.savefile.dao.DaoAcceessObject;

import java.util.List;

public class OrmLiteDaoImpl<T, ID> implements DaoAcceessObject<T, ID> {

	private final Dao<T, ID> dao;

	public OrmLiteDaoImpl(Dao<T, ID> dao) {
		this.dao = dao;
	}

	@Override
	public void createOrUpdate(T data) throws Exception {
		dao.createOrUpdate(data);
	}

	@Override
	public List<T> queryForAll() throws Exception {
		return dao.queryForAll();
	}
}
