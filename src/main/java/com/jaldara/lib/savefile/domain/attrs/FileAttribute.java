/*
 * ORMLite table for a save's own text and icon, plus when it was created, both as milliseconds and
 * as a formatted date; the id is generated by the database and has no accessor.
 */
package com.jaldara.lib.savefile.domain.attrs;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The save file's own description.
 */
@DatabaseTable
public class FileAttribute {
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String name;
	@DatabaseField
	private String description;
	@DatabaseField
	private String shortDesc;
	/**
	 * Holds the icon as text; ConfigurationCreatorImpl puts the Base64 encoding of the save's icon
	 * bytes here.
	 */
	@DatabaseField
	private String icon;
	/**
	 * Milliseconds since the epoch, as Date.getTime gives them; createDate holds the same moment
	 * formatted.
	 */
	@DatabaseField
	private long createTime;
	@DatabaseField
	private String createDate;

	public FileAttribute() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getShortDesc() {
		return shortDesc;
	}

	public void setShortDesc(String shortDesc) {
		this.shortDesc = shortDesc;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
}
