/*
 * Looks up one phone model and its brand in a read-only SQLite file at the path set by setDBPath.
 * query expects a String[] of English brand name and model text. It opens the database on first
 * use or after close. list runs no query and returns null.
 */
package com.jaldara.lib.datainterface.dao.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jaldara.lib.datainterface.domain.Brand;
import com.jaldara.lib.datainterface.domain.Model;

import java.util.List;

/**
 * 按品牌和型号查询机型的LocalDao
 */
public class BrandLocalDao implements LocalDao<Model> {
	private SQLiteDatabase db;
	
	private String dbpath; 

	@Override
	public Model query(Object key) {
		Cursor cursor =null;
		Model q = null;
		try {
			// A key that is not a String[], or has fewer than two entries, throws here and is
			// caught, so query returns null.
			String[] values = (String[])key;
			String brandname_en = values[0];
			String model = values[1];
			if (db == null || !db.isOpen()) {
				db = SQLiteDatabase.openDatabase(dbpath, null,
						SQLiteDatabase.OPEN_READONLY);
			}
			// Both values are substring matches. For example, model x1 matches both x1 and x10,
			// and % or _ in the input act as wildcards.
			cursor = db.rawQuery("select * from model where model like ? and brandname_en like ?",
					new String[]{"%"+model+"%","%"+brandname_en+"%"});
			int count = cursor.getCount();
			if (count > 0) {
				while(cursor.moveToNext()) {
					Integer cpu = cursor.getInt(cursor
							.getColumnIndex("cpu"));
					Integer pixel = cursor.getInt(cursor
							.getColumnIndex("pixel"));
					String product = cursor.getString(cursor
							.getColumnIndex("product"));
					String name = cursor.getString(cursor
							.getColumnIndex("model"));
					Integer modelId = cursor.getInt(cursor
							.getColumnIndex("modelid"));
					
					q = new Model();
					q.setCpu(cpu);
					q.setPixel(pixel);
					q.setProduct(product);
					q.setModel(name);
					q.setModelId(modelId);
					Brand b = new Brand();
					q.setBrand(b);
					b.setBrandname(cursor.getString(cursor
							.getColumnIndex("brandname")));
					b.setBrandNameEn(cursor.getString(cursor
							.getColumnIndex("brandname_en")));
					b.setId(cursor.getInt(cursor
							.getColumnIndex("brandid")));
					// Only the first matching row becomes the result; with no match, q stays null.
					break;
				}
			}
		}catch (Throwable e) {
			e.printStackTrace();
			q = null;
		}finally {
			if(cursor != null) {
				try {
					cursor.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
		return q;
	}

	@Override
	public List<Model> list() {
		return null;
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
