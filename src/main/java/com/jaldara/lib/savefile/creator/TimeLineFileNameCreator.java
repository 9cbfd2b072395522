/*
 * Builds a .gsv file name by joining the last package-name segment, the current date and the app
 * version with underscores.
 */
package com.jaldara.lib.savefile.creator;

import android.content.Context;

import com.jaldara.lib.savefile.utils.SaveFileUtils;

import java.util.Calendar;

public class TimeLineFileNameCreator implements FileNameCreator {

	/**
	 * 创建文件名
	 * 
	 * @param objects
	 *            0 : 包名 ,1 ：Context
	 * @return 包名末段_日期_版本.gsv
	 */
	@Override
	public String createName(Object... objects) {
		// Argument 0 must be the package String and argument 1 a Context, or these casts throw.
		String packageName = (String) objects[0];
		Context context = (Context) objects[1];

		long current = System.currentTimeMillis();
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(current);
		String dateStr = SaveFileUtils.formatDate(cal.getTime());

		String gsvName = splitPackageName(packageName) + "_" + dateStr + "_" + SaveFileUtils.getAppVersion(context, packageName) + ".gsv";
		return gsvName;
	}

	/**
	 * 获取包名的最后一段
	 * 
	 * @param packageName
	 *            格式 com.xx.xxx 格式
	 */
	private String splitPackageName(String packageName) {
		// split takes a regex, so the dot is escaped; com.xx.game yields game.
		String[] packageNames = packageName.split("\\.");
		return packageNames[packageNames.length - 1];
	}
}
