/*
 * Backs the reflective factory with an SQLite file opened in init and shared by every DAO it hands
 * out. getDao creates the entity's table through OrmLite when it is absent and wraps an OrmLite
 * Dao. getMapDao creates a plain key/value table for Map members. init must run before save or
 * load, and release closes the connection source and then the database.
 */
package com.jaldara.lib.savefile.factory.impl;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.table.TableUtils;
import com.jaldara.lib.savefile.dao.DaoAcceessObject;
import com.jaldara.lib.savefile.dao.impl.MapDaoImpl;
import com.jaldara.lib.savefile.dao.impl.OrmLiteDaoImpl;

import java.util.Map;

public class OrmLiteDatableFactory extends AbstractDatableFactory {

	private AndroidConnectionSource conn;
	private SQLiteDatabase db;

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected DaoAcceessObject getDao(Class clazz) throws Exception {
		// The table is created on demand, so saving into a fresh database file needs no separate
		// schema step.
		TableUtils.createTableIfNotExists(conn, clazz);
		Dao ormDao = DaoManager.createDao(conn, clazz);
		DaoAcceessObject dao = new OrmLiteDaoImpl<>(ormDao);
		return dao;
	}

	@Override
	public void release() throws Exception {
		// The connection source wraps db, so it is closed first.
		conn.close();
		db.close();
	}

	@Override
	public void init(Object... args) throws Exception {
		// args[0] is the database file path. Calling init with no arguments throws
		// ArrayIndexOutOfBoundsException.
		db = SQLiteDatabase.openOrCreateDatabase(String.valueOf(args[0]), null);
		conn = new AndroidConnectionSource(db);
	}

	@Override
	protected DaoAcceessObject getMapDao(String tableName) throws Exception {
		// The table gets an autoincrement _ID plus untyped key and value columns, and the table
		// name comes straight from the Map member's field name.
		String sql = "create table if not exists " + tableName
				+ "(_ID INTEGER PRIMARY KEY AUTOINCREMENT,key,value)";
		db.execSQL(sql);
		DaoAcceessObject<Map.Entry<String, String>, String> dao = new MapDaoImpl(db,
				tableName);
		return dao;
	}

}
