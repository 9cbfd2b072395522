/*
 * Maps one ORMLite table row that holds a single number, the save format version, keyed by a
 * database-generated id that no accessor exposes.
 */
package com.jaldara.lib.savefile.domain.attrs;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The save file format's version.
 */
@DatabaseTable
public class GeneralAttribute {
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private int gsvVersion;

	public GeneralAttribute() {
	}

	public int getGsvVersion() {
		return gsvVersion;
	}

	public void setGsvVersion(int gsvVersion) {
		this.gsvVersion = gsvVersion;
	}
}
