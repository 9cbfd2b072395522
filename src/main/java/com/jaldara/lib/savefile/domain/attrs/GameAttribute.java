/*
 * Maps one ORMLite table row that records a game's display name, package name, version code and
 * version name, with an empty constructor and setters so ORMLite can build and fill instances when
 * reading rows.
 */
package com.jaldara.lib.savefile.domain.attrs;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The game a save belongs to.
 */
@DatabaseTable
public class GameAttribute {
	/**
	 * Assigned by the database when the row is inserted; no getter or setter exposes it.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String name;
	@DatabaseField
	private String packageName;
	@DatabaseField
	private int versionCode;
	@DatabaseField
	private String versionName;

	public GameAttribute() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
}
