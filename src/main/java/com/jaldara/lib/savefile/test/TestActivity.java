/*
 * Runs a manual test: once the activity is created, a background thread builds a save-file
 * controller with default options, fetches a save file for one package name, and unpacks it with
 * this activity as context, logging unpack progress.
 */
package com.jaldara.lib.savefile.test;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.jaldara.lib.savefile.domain.Configuration;
import com.jaldara.lib.savefile.domain.SaveFile;
import com.jaldara.lib.savefile.model.SaveFileController;
import com.jaldara.lib.savefile.model.SaveFileDecodelistener;
import com.jaldara.lib.savefile.options.ModelOptions;

import java.io.File;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 测试单元
 *
 */
public class TestActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The work runs on a new thread so onCreate returns without waiting for the unpack.
		new Thread() {
			// Walks the tree depth first, adding one per regular file; a null listing or an empty
			// directory adds nothing. For example, two files plus a subfolder holding one file
			// gives 3.
			private void getFileCount(AtomicLong value, File f) {
				File[] files = f.listFiles();
				if (files != null && files.length > 0) {
					for (File file : files) {
						if (file.isDirectory()) {
							getFileCount(value, file);

						} else {
							value.incrementAndGet();
						}
					}
					return;
				}
			}

			// Same depth-first walk, but it logs the running count after each file.
			private void zip(AtomicLong value, File f) {
				File[] files = f.listFiles();
				if (files != null && files.length > 0) {
					for (File file : files) {
						if (file.isDirectory()) {
							zip(value, file);

						} else {
							long v = value.incrementAndGet();
							Log.i("mzw_test", "progress:" + v);
						}
					}
					return;
				}
			}

			public void run() {
				try {
					SaveFileController c = new SaveFileController(ModelOptions.getDefault());

					SaveFile sf = c.getTitaniumSaveFile("com.kiloo.subwaysurf", 5);
					c.unpack(sf, TestActivity.this, new SaveFileDecodelistener() {

						@Override
						public void onUnpacking(long len, long progress) {
							Log.i("mzw_unpack", "progress:" + progress + ",len:" + len);
						}

						@Override
						public void onLoadConfig(Configuration conf) {

						}

						@Override
						public void onError(int error) {
						}

						@Override
						public void onDecodeComplete(SaveFile file) {
						}

						@Override
						public void onCancel() {
						}

					});
				} catch (Throwable e) {
					// Any Throwable is printed, and the thread then ends without rethrowing.
					e.printStackTrace();
				}
			};
		}.start();

	};

}
