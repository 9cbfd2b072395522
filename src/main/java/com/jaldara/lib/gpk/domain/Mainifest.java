package com.jaldara.lib.gpk.domain;

/**
 * A GPK's manifest (mainifest.dat): the game's package, where its data goes, and the CRC-32 of its
 * application.apk entry.
 */
public class Mainifest {

	private String packageName;
	private String copyPath;
	private long crc;

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getCopyPath() {
		return copyPath;
	}

	public void setCopyPath(String copyPath) {
		this.copyPath = copyPath;
	}

	public long getCrc() {
		return crc;
	}

	public void setCrc(long crc) {
		this.crc = crc;
	}
}
