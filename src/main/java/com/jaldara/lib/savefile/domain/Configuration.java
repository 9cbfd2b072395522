/*
 * Groups six attribute objects that describe one save, each field marked @Datable; the annotation
 * on the proguard field also lists its proguardEntries field with String.class as the data type.
 */
package com.jaldara.lib.savefile.domain;

import com.jaldara.lib.savefile.domain.attrs.Author;
import com.jaldara.lib.savefile.domain.attrs.EnvAttribute;
import com.jaldara.lib.savefile.domain.attrs.FileAttribute;
import com.jaldara.lib.savefile.domain.attrs.GameAttribute;
import com.jaldara.lib.savefile.domain.attrs.GeneralAttribute;
import com.jaldara.lib.savefile.domain.attrs.ProguardAttribute;
import com.jaldara.lib.savefile.factory.Datable;

/**
 * A save file's configuration, stored through a {@link com.jaldara.lib.savefile.factory.DatableFactory}.
 */
public class Configuration {

	@Datable
	private FileAttribute fileAttribute;
	@Datable
	private GameAttribute gameAttribute;
	@Datable
	private Author author;
	@Datable
	private EnvAttribute envAttribute;
	@Datable
	private GeneralAttribute generalAttribute;
	/**
	 * ProguardAttribute carries a map, since setProguardEntries takes a HashMap of strings, and
	 * this annotation names that field with String.class as its type.
	 */
	@Datable(fields = {"proguardEntries"}, dataType = {String.class})
	private ProguardAttribute proguardAttribute;

	/**
	 * No-argument constructor; ConfigurationCreatorImpl builds an empty one and fills it through
	 * the setters.
	 */
	public Configuration() {
	}

	public FileAttribute getFileAttribute() {
		return fileAttribute;
	}

	public void setFileAttribute(FileAttribute fileAttribute) {
		this.fileAttribute = fileAttribute;
	}

	public GameAttribute getGameAttribute() {
		return gameAttribute;
	}

	public void setGameAttribute(GameAttribute gameAttribute) {
		this.gameAttribute = gameAttribute;
	}

	public Author getAuthor() {
		return author;
	}

	public void setAuthor(Author author) {
		this.author = author;
	}

	public EnvAttribute getEnvAttribute() {
		return envAttribute;
	}

	public void setEnvAttribute(EnvAttribute envAttribute) {
		this.envAttribute = envAttribute;
	}

	public GeneralAttribute getGeneralAttribute() {
		return generalAttribute;
	}

	public void setGeneralAttribute(GeneralAttribute generalAttribute) {
		this.generalAttribute = generalAttribute;
	}

	public ProguardAttribute getProguardAttribute() {
		return proguardAttribute;
	}

	public void setProguardAttribute(ProguardAttribute proguardAttribute) {
		this.proguardAttribute = proguardAttribute;
	}
}
