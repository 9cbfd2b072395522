/*
 * Opens or creates the SQLite file at the given path, wraps it in an ORMLite connection source,
 * and hands out DAOs whose tables are created on request; release closes both.
 */
package com.jaldara.lib.manager.db;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The download records' SQLite file, through ORMLite.
 */
public class DownloadOpenHelper<ID> {

	private final SQLiteDatabase db;
	private final AndroidConnectionSource conn;

	public DownloadOpenHelper(String dbPath) {
		db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
		conn = new AndroidConnectionSource(db);
	}

	public <T> Dao<T, ID> getDao(Class<T> clazz) throws SQLException {
		TableUtils.createTableIfNotExists(conn, clazz);
		return DaoManager.createDao(conn, clazz);
	}

	public void release() {
		// The connection source is closed before the database it wraps.
		conn.close();
		db.close();
	}
}
