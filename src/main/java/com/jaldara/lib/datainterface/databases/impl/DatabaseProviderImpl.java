/*
 * Keeps GameItem rows in two SQLite files through DownloadOpenHelper: one in the app's database
 * directory and, when external storage is mounted, a mirror under a fixed folder on that storage.
 * init must run before any other call. It builds both paths, fills a missing file by copying the
 * other one, opens a helper for each file that is ready, then moves rows over from an older
 * "download.db" database. Writes go to the internal file first and then to the external one if it
 * is open, while reads use only the internal file. Errors are printed and swallowed, so callers
 * get null or no effect instead of an exception.
 */
package com.jaldara.lib.datainterface.databases.impl;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.jaldara.lib.common.utils.GeneralUtils;
import com.jaldara.lib.datainterface.databases.DatabaseProvider;
import com.jaldara.lib.datainterface.databases.DownloadProvider;
import com.jaldara.lib.datainterface.domain.GameItem;
import com.jaldara.lib.manager.db.DownloadOpenHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.sql.SQLException;
import java.util.List;

public class DatabaseProviderImpl implements DatabaseProvider<GameItem> {

	private DownloadOpenHelper<Long> internalHelper;
	private DownloadOpenHelper<Long> externalHelper;
	private String externalPath;
	private String internalPath;
	
	
	@Override
	public void init(Context context,String databaseName) {
		// externalPath stays null when no card is mounted, and both init helpers below treat null
		// as "no external copy".
		if(GeneralUtils.isSDCardMouted()){
			File rootFile = Environment.getExternalStorageDirectory();
			String rootPath = rootFile.getAbsolutePath();
			StringBuilder sb = new StringBuilder(rootPath);
			sb.append("/").append("MzwDownloads").append("/").append("datas").append("/").append(databaseName);
			externalPath = sb.toString();
		}
		
		File file = context.getDatabasePath(databaseName);
		internalPath =file.getAbsolutePath(); 
		// Internal runs first so that a missing internal file is seeded from an existing external
		// one; then a missing external file is seeded from the internal one. For example, on a
		// reinstall with only the external file present, both calls copy external to internal and
		// both return true.
		boolean flag1 = initInternalDao(context);
		boolean flag2 = initExternalDao();
		if(flag1){
			internalHelper = new DownloadOpenHelper<Long>(internalPath);
		}
		if(flag2){
			externalHelper = new DownloadOpenHelper<Long>(externalPath);
		}
		// Runs after both helpers are set, because store writes through them.
		compityLastVersion(context);
	}
	
	/**
	 * Returns true when the internal file already exists, or when its parent directory exists or
	 * could be made and the seed copy either wasn't needed (no external path) or succeeded.
	 */
	private boolean initInternalDao(Context context){
		boolean exists = false;
		try {
			File file = new File(internalPath);
			exists = file.exists();
			if(!exists){
				File parent = file.getParentFile();
				exists = parent.exists();
				if(!exists){
					exists = parent.mkdirs();
				}
				if(exists){
					exists = externalPath == null || copyData(externalPath, internalPath);
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
			exists = false;
		}		
		return exists;
	}	
	
	/**
	 * Moves every row from the legacy database into the current ones and deletes the legacy file
	 * only if every store succeeded, so rows that failed are tried again on the next init.
	 */
	private void compityLastVersion(Context context){
		try {
			File file = context.getDatabasePath("download.db");
			if(file.exists()){
				DownloadProvider dp = new DownloadProvider(context);
				List<GameItem> items = dp.queryAll();
				boolean allSaved = true;
				if(null!=items && items.size()>0){
					for(GameItem item : items){
						try {
							store(item);
						} catch (Exception e) {
							e.printStackTrace();
							allSaved = false;
						}
					}
				}
				if(allSaved){
					file.delete();
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns false when there is no external path or on any error; otherwise it applies the same
	 * exists, mkdirs and seed steps as the internal case.
	 */
	private boolean initExternalDao(){
		try {
			if(!TextUtils.isEmpty(externalPath)){
				File file = new File(externalPath);
				boolean exists = file.exists();
				if(!exists){
					File parent = file.getParentFile();
					exists = parent.exists();
					if(!exists){
						exists = parent.mkdirs();
					}
					if(exists){
						return copyData(internalPath, externalPath);
					}
				}
				return exists;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}		
		return false;
	}
	
	/**
	 * Copies in 1 KB chunks. It returns true without writing when the source is absent, so the
	 * helper then starts an empty database.
	 */
	private  boolean copyData(String orig,String dest) {
		File origf = new File(orig);
		FileOutputStream out = null;
		FileInputStream in = null;
		try {
			if(origf.exists()){
				out = new FileOutputStream(dest);  
				in = new FileInputStream(origf);
				byte [] buffer = new byte[1024];
				int len ;
				while((len = in.read(buffer))!= -1){
					out.write(buffer, 0, len);
				}
			}else{
				// nothing to copy from, the database will be created fresh
				return true;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			return false;
		}finally{
			if(null!=out){
				try {
					out.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			if(null!=in){
				try {
					in.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
		return true;
	}
	
	
	@Override
	public void save(GameItem t) {
		if(null!=t){
			try {
				store(t);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * createOrUpdate inserts or updates by id. An exception on the internal write skips the
	 * external one and reaches the caller, which lets compityLastVersion count the row as failed.
	 */
	private void store(GameItem t) throws SQLException {
		Dao<GameItem,Long> dao = internalHelper.getDao(GameItem.class);
		dao.createOrUpdate(t);
		if(null!=externalHelper){
			Dao<GameItem,Long> d2 = externalHelper.getDao(GameItem.class);
			d2.createOrUpdate(t);
		}
	}

	@Override
	public void close() {
		try {
			internalHelper.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if(null!=externalHelper){
				externalHelper.release();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void delete(GameItem t) {
		if(null!=t){
			try {
				Dao<GameItem,Long> dao = internalHelper.getDao(GameItem.class);
				dao.delete(t);
				if(null!=externalHelper){
					Dao<GameItem,Long> d2 = externalHelper.getDao(GameItem.class);
					d2.delete(t);
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void update(GameItem t) {
		if(null!=t){
			try {
				Dao<GameItem,Long> dao = internalHelper.getDao(GameItem.class);
				dao.update(t);
				if(null!=externalHelper){
					Dao<GameItem,Long> d2 = externalHelper.getDao(GameItem.class);
					d2.update(t);
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}




	@Override
	public List<GameItem> queryAll() {
		try {
			Dao<GameItem,Long> dao = internalHelper.getDao(GameItem.class);
			return dao.queryForAll();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public GameItem query(long id) {
		try {
			Dao<GameItem,Long> dao = internalHelper.getDao(GameItem.class);
			// Matches on the "appid" column. With no match, get(0) throws, the exception is
			// caught, and the method returns null.
			return dao.queryForEq("appid", id).get(0);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}
	
}
