/*
 * Wraps Android's plain-text send intent behind ShareManager through a single lazily created
 * instance. The caller builds a ShareMsg with the text and the chooser title and passes it with a
 * Context to share.
 */
package com.jaldara.lib.share.system;

import android.content.Context;
import android.content.Intent;

import com.jaldara.lib.R;
import com.jaldara.lib.share.ShareManager;

/**
 * 针对系统分享接口的分享封装对象
 * 
 */
public class SystemShare implements ShareManager<SystemShare.ShareMsg> {
	private SystemShare() {}

	/**
	 * 得到一个SystemShare对象的实例
	 * @return 系统分享对象
	 */
	public static SystemShare getInstance() {
		return SingletonHolder.instance;
	}

	/**
	 * 触发响应系统的分享对话框
	 * @param context
	 * @param msg 
	 */
	public void share(Context context, ShareMsg msg) {
		// Any failure, such as no activity able to take the intent, is caught and printed, so the
		// caller gets no error back.
		try {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			// The subject is always the library's share string; only the body and chooser title
			// come from msg.
			intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.mzw_share));
			intent.putExtra(Intent.EXTRA_TEXT, msg.message);
			context.startActivity(Intent.createChooser(intent, msg.appTitle));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 定义要传送的信息的包装类，以javabean形势提供
	 * 
	 */
	public static class ShareMsg {

		/** 具体的要分享的内容 */
		public String message;

		/** 分享的应用的名称 */
		public String appTitle;

		public ShareMsg(String message, String appTitle) {
			super();
			this.message = message;
			this.appTitle = appTitle;
		}

	}

	/**
	 * The holder class is loaded on the first getInstance call, so the instance is built lazily
	 * and only once by the class loader.
	 */
	private static class SingletonHolder {
		private static SystemShare instance = new SystemShare();
	}
}
