/*
 * Holds one string-to-string map of entries and, unlike EnvAttribute, has no OrmLite annotations.
 */
package com.jaldara.lib.savefile.domain.attrs;

import java.util.Map;

public class ProguardAttribute {

	private Map<String, String> proguardEntries;

	public Map<String, String> getProguardEntries() {
		return proguardEntries;
	}

	public void setProguardEntries(Map<String, String> proguardEntries) {
		this.proguardEntries = proguardEntries;
	}

}
