/*
 * Holds one catalog section: a string id plus a table of string values keyed by name. getValue
 * returns an empty string for any absent key. putValue drops null keys or values and turns HTML
 * into plain text for three keys read from InAppBilling.getString.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

import android.text.Html;

import java.util.Hashtable;

/**
 * It is used by the ProductCatalog class and represent information of catalog sections.
 */
final class CatalogSection {
	private String sectionId = "";

	private Hashtable<String, String> sectionValues = new Hashtable<String, String>();
	
	public CatalogSection() {	
		super();
	}

	public final String getSectionId() {
		return sectionId;
	}
	
	
	public final String getValue(String mapKey) {
		if(!this.sectionValues.isEmpty()) {
			if(this.sectionValues.containsKey(mapKey)) {
				return this.sectionValues.get(mapKey);
			}
		}
		
		return "";
	}

	public final void putValue(String key, String value) {
		if(key != null && value != null) {
			if(key.equals(InAppBilling.getString(0,77)) || key.equals(InAppBilling.getString(0,60)) || key.equals(InAppBilling.getString(0,59))) {
				value = Html.fromHtml(value).toString();
			}
			
			// A repeated key replaces the earlier value, since Hashtable.put overwrites.
			this.sectionValues.put(key, value);
		}
	}

	public final void setSectionId(String sectionId) {
		this.sectionId = sectionId;
	}
	
	public String toString() {
		return null;
	}
}
