/*
 * Runnable that initialises the provider on the named database, then passes what queryAll returns
 * to the listener; any Throwable, including one thrown inside onLoaded, is printed and turned into
 * onError.
 */
package com.jaldara.lib.manager.command;

import android.content.Context;

import com.jaldara.lib.datainterface.databases.DatabaseProvider;
import com.jaldara.lib.manager.db.DatabaseLoadListener;

import java.util.List;

/**
 * Opens the download records and hands them to the listener.
 */
public class InitDataBaseCommand implements Runnable {

	private final DatabaseProvider provider;
	private final Context context;
	private final DatabaseLoadListener listener;
	private final String dbName;

	public InitDataBaseCommand(DatabaseProvider provider, Context context, DatabaseLoadListener listener, String dbName) {
		this.provider = provider;
		this.context = context;
		this.listener = listener;
		this.dbName = dbName;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void run() {
		try {
			provider.init(context, dbName);
			// The raw cast lets queryAll's result reach onLoaded as a List of Downloadable without
			// any check of its elements.
			listener.onLoaded((List) provider.queryAll());
		} catch (Throwable e) {
			e.printStackTrace();
			listener.onError();
		}
	}
}
