/*
 * Plain mutable bean for one save: where the file lies, the game's package, name and version, the
 * author's name, mail and uid, the text and icon shown for it, and when and on what model it was
 * made. ConfigurationCreatorImpl reads its package name to look up the installed game and copies
 * its title, texts, icon bytes and author fields into a Configuration.
 */
package com.jaldara.lib.savefile.domain;

/**
 * A game save: its file, the game it belongs to, and what its author wrote about it.
 */
public class SaveFile {
	/**
	 * Path of the save file on local storage; nothing here checks that it exists.
	 */
	private String localPath;
	private String appName;
	private String author;
	/**
	 * date and dateTimeMillis are separate fields that no setter keeps in step, so set both when
	 * they must agree.
	 */
	private String date;
	private String description;
	/**
	 * The array is stored and returned as given, without a copy, so changes made by the caller
	 * show through.
	 */
	private byte[] iconBytes;
	private String mail;
	private String packageName;
	private String shortDesc;
	private String title;
	private String uid;
	private int versionCode;
	private String versionName;
	private String model;
	private long dateTimeMillis;

	public SaveFile() {
	}

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public byte[] getIconBytes() {
		return iconBytes;
	}

	public void setIconBytes(byte[] iconBytes) {
		this.iconBytes = iconBytes;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getShortDesc() {
		return shortDesc;
	}

	public void setShortDesc(String shortDesc) {
		this.shortDesc = shortDesc;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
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

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public long getDateTimeMillis() {
		return dateTimeMillis;
	}

	public void setDateTimeMillis(long dateTimeMillis) {
		this.dateTimeMillis = dateTimeMillis;
	}
}
