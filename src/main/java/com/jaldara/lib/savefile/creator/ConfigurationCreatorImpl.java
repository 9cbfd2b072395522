/*
 * Builds a Configuration by looking up the installed package named in the SaveFile and filling six
 * attribute groups: the game's label and version, the save's text, icon and creation time, its
 * author, the device's model, build, CPU, density and SDK level, the save-format version, and an
 * empty proguard map.
 */
package com.jaldara.lib.savefile.creator;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.jaldara.lib.savefile.domain.Configuration;
import com.jaldara.lib.savefile.domain.SaveFile;
import com.jaldara.lib.savefile.domain.attrs.Author;
import com.jaldara.lib.savefile.domain.attrs.EnvAttribute;
import com.jaldara.lib.savefile.domain.attrs.FileAttribute;
import com.jaldara.lib.savefile.domain.attrs.GameAttribute;
import com.jaldara.lib.savefile.domain.attrs.GeneralAttribute;
import com.jaldara.lib.savefile.domain.attrs.ProguardAttribute;
import com.jaldara.lib.savefile.utils.Base64;
import com.jaldara.lib.savefile.utils.SaveFileConstants;
import com.jaldara.lib.savefile.utils.SaveFileUtils;

import java.util.Date;
import java.util.HashMap;

/**
 * A save's configuration from the save, the installed game and the device; null when the game is
 * not installed.
 */
public class ConfigurationCreatorImpl implements ConfigurationCreator {

	@Override
	public Configuration createConfig(SaveFile sf, Context context, HashMap<String, String> askMap) {
		PackageInfo info;
		PackageManager pm = context.getPackageManager();
		try {
			// Flag 0 asks for the basic package info only; a missing package is the only case that
			// returns null.
			info = pm.getPackageInfo(sf.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
		Configuration config = new Configuration();
		GameAttribute game = new GameAttribute();
		game.setName(String.valueOf(info.applicationInfo.loadLabel(pm)));
		game.setPackageName(info.packageName);
		game.setVersionCode(info.versionCode);
		game.setVersionName(info.versionName);
		config.setGameAttribute(game);

		// One Date supplies both the millisecond createTime and the formatted createDate, so the
		// two agree.
		Date now = new Date();
		FileAttribute file = new FileAttribute();
		file.setName(sf.getTitle());
		file.setDescription(sf.getDescription());
		file.setShortDesc(sf.getShortDesc());
		// The icon is kept as a Base64 string of the save's icon bytes.
		file.setIcon(Base64.encode(sf.getIconBytes()));
		file.setCreateTime(now.getTime());
		file.setCreateDate(SaveFileUtils.formatDate(now));
		config.setFileAttribute(file);

		Author author = new Author();
		author.setName(sf.getAuthor());
		author.setMail(sf.getMail());
		author.setUid(sf.getUid());
		config.setAuthor(author);

		EnvAttribute env = new EnvAttribute();
		env.setModel(Build.MODEL);
		env.setBrand(Build.BRAND);
		env.setSystemCore(Build.DISPLAY);
		env.setCpu(SaveFileUtils.getCpuType());
		// densityDpi is the screen's dots-per-inch bucket, e.g. 480 on an xxhdpi screen.
		env.setDensity(context.getResources().getDisplayMetrics().densityDpi);
		env.setSdk(Build.VERSION.SDK_INT);
		config.setEnvAttribute(env);

		GeneralAttribute general = new GeneralAttribute();
		general.setGsvVersion(SaveFileConstants.VERSION_GSV);
		config.setGeneralAttribute(general);

		ProguardAttribute proguard = new ProguardAttribute();
		// An empty map rather than null, so the proguard attribute has an entries map to store.
		proguard.setProguardEntries(new HashMap<String, String>());
		config.setProguardAttribute(proguard);
		return config;
	}
}
