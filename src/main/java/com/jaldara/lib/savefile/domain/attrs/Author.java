/*
 * ORMLite table of a save's author: name, mail and uid, with an id the database generates.
 */
package com.jaldara.lib.savefile.domain.attrs;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Who made a save.
 */
@DatabaseTable
public class Author {
	/**
	 * generatedId makes the database assign the id on insert; it has no accessor, so only ORMLite
	 * sets and reads it.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String name;
	@DatabaseField
	private String mail;
	@DatabaseField
	private String uid;

	public Author() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
