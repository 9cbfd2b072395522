/*
 * Reads game categories from a read-only SQLite file whose text columns are stored in LocalUtils'
 * encoded form. query encodes the key, finds the game row with that exact packagename, and loads
 * the category whose cateid equals that game's. list loads every category. Title, cateid and icon
 * are decoded before use. The database opens on first call or after close.
 */
package com.jaldara.lib.datainterface.dao.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jaldara.lib.datainterface.domain.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询游戏分类的LocalDao
 */
public class CategoryLocalDao implements LocalDao<Category> {
	private SQLiteDatabase db;
	private String dbpath;

	@Override
	public Category query(Object key) {
		Cursor cursor = null;
		Category category = null;
		try {
			if (db == null || !db.isOpen()) {
				db = SQLiteDatabase.openDatabase(dbpath, null,
						SQLiteDatabase.OPEN_READONLY);
			}
			// Matching compares encoded text, so a plain package name must encode to exactly the
			// stored value. If the games subquery gives several rows SQLite uses the first, and if
			// it gives none no category matches.
			cursor = db.rawQuery("select * from "
					+ LocalDaoConstants.TABLE_GROUPS_CATEGORY + " where "
					+ LocalDaoConstants.COLUMN.COLUMN_CATEGORIES_CATEID+"=(select "+
					LocalDaoConstants.COLUMN.COLUMN_CATEGORIES_CATEID+" from "+LocalDaoConstants.TABLE_GROUPS_GAME +
					" where "+LocalDaoConstants.COLUMN.COLUMN_PACKAGEMANAGER_PACKAGENAME+"=?"+
					")", new String[] {
					String.valueOf(LocalUtils
							.encode(String.valueOf(key))) });
			int count = cursor.getCount();
			if (count > 0) {
				cursor.moveToFirst();
				String title = cursor.getString(cursor
						.getColumnIndex(LocalDaoConstants.COLUMN.COLUMN_CATEGORIES_TITLE));
				String _cateid = cursor.getString(cursor
						.getColumnIndex(LocalDaoConstants.COLUMN.COLUMN_CATEGORIES_CATEID));
				// cateid is stored encoded as well; if the decoded value is not an integer, query
				// throws inside and returns null.
				Integer cateid = Integer.valueOf(LocalUtils.decode(_cateid));
				String _icon = cursor.getString(cursor
						.getColumnIndex(LocalDaoConstants.COLUMN.COLUMN_CATEGORIES_ICON));
				category = new Category();
				category.setCateId(cateid);
				category.setTitle(LocalUtils.decode(title));
				category.setIcon(LocalUtils.decode(_icon));
			}
		} catch (Throwable e) {
			e.printStackTrace();
			category = null;
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
		return category;
	}

	@Override
	public List<Category> list() {
		Cursor cursor = null;
		List<Category> datas = null;
		try {
			if (db == null || !db.isOpen()) {
				db = SQLiteDatabase.openDatabase(dbpath, null,
						SQLiteDatabase.OPEN_READONLY);
			}
			cursor = db.rawQuery("select * from "
					+ LocalDaoConstants.TABLE_GROUPS_CATEGORY, null);
			int count = cursor.getCount();
			// With no rows, or on any error including one bad row, list returns null rather than
			// an empty list.
			if (count > 0) {
				datas = new ArrayList<Category>(count);
				Category category = null;
				while (cursor.moveToNext()) {
					String title = cursor.getString(cursor
							.getColumnIndex(LocalDaoConstants.COLUMN.COLUMN_CATEGORIES_TITLE));
					String _cateid = cursor.getString(cursor
							.getColumnIndex(LocalDaoConstants.COLUMN.COLUMN_CATEGORIES_CATEID));
					Integer cateid = Integer.valueOf(LocalUtils.decode(_cateid));
					String _icon = cursor
							.getString(cursor
									.getColumnIndex(LocalDaoConstants.COLUMN.COLUMN_CATEGORIES_ICON));
					category = new Category();
					category.setCateId(cateid);
					category.setTitle(LocalUtils.decode(title));
					category.setIcon(LocalUtils.decode(_icon));
					datas.add(category);
				}
			}

		} catch (Throwable e) {
			e.printStackTrace();
			datas = null;
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
		return datas;
	}

	@Override
	public void setDBPath(String path) {
		this.dbpath = path;
	}

	@Override
	public void close() {
		try {
			if(this.db != null)
				this.db.close();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
