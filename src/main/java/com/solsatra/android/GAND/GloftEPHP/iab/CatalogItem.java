package com.solsatra.android.GAND.GloftEPHP.iab;

import android.text.Html;

import java.util.Hashtable;

/**
 * It is used by the ProductCatalog class and represent 
 * information about a catalog item.
 */
final class CatalogItem {
	/** Item id */
	private String itemId = "";
	
	/** Item key */
	private String itemKey = "";
	
	/** Item name */
	private String itemName = "";
	
	/** Item description */
	private String itemDescription = "";
	
	/** Table of values associated with the item */
	private Hashtable<String, String> itemValues = new Hashtable<String, String>();
	
	/** Table of item catalog sections */
	private Hashtable<String, CatalogSection> itemSections = new Hashtable<String, CatalogSection>();
	
	public CatalogItem() {
		super();
	}
	
	/**
	 * Get the Item description.
	 * 
	 * @return (String) Item description
	 */
	private String getItemDescription() {
		return itemDescription;
	}
	
	/**
	 * Return the default catalog item section
	 * 
	 * @return (CatalogSection) Default item section
	 */
	public final CatalogSection getDefaultSection() {
		// The default section is the one whose id equals this item's id; null when there is no
		// such section.
		return this.getSection(itemId);
	}

	/**
	 * Get the value associated with the key from the table of item values
	 * 
	 * @param key
	 * @return (String) Item value, or an empty string if there is none
	 */
	public final String getValue(String key) {
		// A missing key gives an empty string, never null.
		if(!this.itemValues.isEmpty()) {
			if(this.itemValues.containsKey(key)) {
				return this.itemValues.get(key);
			}
		}
		
		return "";
	}
	
	/**
	 * Add catalog section to this item's table of sections
	 * 
	 * @param section 
	 */
	public final void addSection(CatalogSection section) {
		// Null sections are ignored; a section with an id already present replaces the earlier
		// one.
		if (section != null) {
			this.itemSections.put(section.getSectionId(), section);
		}
	}
	
	/**
	 * Add item value to the table of item values
	 * 
	 * @param key
	 * @param value
	 */
	public final void putValue(String key, String value) {
		// Null keys or values are dropped without error, since Hashtable rejects nulls.
		if(key != null && value != null) {
			// Values under these three keys are turned from HTML into plain text before storing,
			// so markup and entities are not shown raw.
			if(key.equals(InAppBilling.getString(0,77)) || key.equals(InAppBilling.getString(0,60)) || key.equals(InAppBilling.getString(0,59))) {
				value = Html.fromHtml(value).toString();
			}
			
			this.itemValues.put(key, value);
		}
	}
	
	/**
	 * Get the number of sections of this item.
	 * 
	 * @return (int) Section count
	 */
	public final int getSectionCount() {
		return this.itemSections == null ? 0 : this.itemSections.size();
	}
	
	/**
	 * Finds and returns a section by id.
	 * 
	 * @param sectionId
	 * @return (CatalogSection) If a section is found then return the section,
	 * 		   else return null value.
	 */
	public final CatalogSection getSection(String sectionId) {
		// Returns null both when no section is stored and when the id is unknown.
		return !this.itemSections.isEmpty() ? this.itemSections.get(sectionId): null;
	}

	public final String getItemName() {
		return this.itemName;
	}

	public final void setItemName(String name) {
		this.itemName = name;
	}
	
	public final String getItemId() {
		return this.itemId;
	}
	
	public final void setItemDescription(String description) {
		this.itemDescription = description;
	}
	
    public final String getItemKey() {
    	return this.itemKey;
    }

	public final void setItemId(String id) {
		this.itemId = id;
	}
	
	public final void setItemKey(String key) {
		this.itemKey = key;
	}
	
	public String toString() {
		return null;
	}
}
