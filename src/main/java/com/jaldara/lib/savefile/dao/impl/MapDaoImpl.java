/*
 * Stores string pairs in one SQLite table; a write updates the row that has the key or inserts a
 * new one, and a read returns every row as an entry sorted by _ID.
 */
package com.jaldara.lib.savefile.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jaldara.lib.savefile.dao.DaoAcceessObject;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A map's entries in a (_ID, key, value) table.
 */
public class MapDaoImpl implements DaoAcceessObject<Map.Entry<String, String>, String> {

	private final SQLiteDatabase db;
	private final String table;

	public MapDaoImpl(SQLiteDatabase db, String table) {
		this.db = db;
		this.table = table;
	}

	@Override
	public void createOrUpdate(Map.Entry<String, String> entry) throws Exception {
		ContentValues values = new ContentValues();
		values.put("key", entry.getKey());
		values.put("value", entry.getValue());
		// Update first: when no row had this key it changed 0 rows, so the values are inserted;
		// e.g. a first write of (lang, en) inserts, a second of (lang, fr) updates that same row.
		if (db.update(table, values, "key = ?", new String[] {entry.getKey()}) == 0) {
			db.insert(table, null, values);
		}
	}

	@Override
	public List<Map.Entry<String, String>> queryForAll() throws Exception {
		List<Map.Entry<String, String>> entries = new ArrayList<Map.Entry<String, String>>();
		Cursor cursor = db.query(table, new String[] {"key", "value"}, null, null, null, null, "_ID");
		try {
			while (cursor.moveToNext()) {
				entries.add(new AbstractMap.SimpleEntry<String, String>(cursor.getString(0), cursor.getString(1)));
			}
		} finally {
			// The cursor is closed even when reading a row throws.
			cursor.close();
		}
		return entries;
	}
}
