/*
 * Keeps a product catalog as two indexes over the same CatalogItem objects, plus catalog-level
 * strings such as price, currency, type and URL. addItem fills both indexes, filing each item
 * under its key in a list and under its name in a lookup table, and the lookup methods read one of
 * those tables. getPrice, getCurrency, getBillingType and getBillingUrl return the same fields as
 * their getCatalog counterparts.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

import com.solsatra.android.GAND.GloftEPHP.billing.common.AServerInfo;

import java.util.ArrayList;
import java.util.Hashtable;

public final class ProductCatalog extends AServerInfo {
    /**
     * Per-key lists, where items sharing a key are appended to one list.
     */
    private Hashtable<String, ArrayList<CatalogItem>> itemsByCategory = new Hashtable<String, ArrayList<CatalogItem>>();
    
    /**
     * Indexed by item name, so a later item with the same name replaces the earlier one here but
     * stays in the keyed lists.
     */
    private Hashtable<String, CatalogItem> itemsById = new Hashtable<String, CatalogItem>();
    
	private String catalogId = "";
	
	private String catalogName = "";
	
	private String catalogCode = "";
	
	private String catalogType = "";
	
	private String catalogVersion = "";
	
	private String catalogUrl = "";
	
	private String catalogPrice = "";
	
	private String catalogCurrency = "";
	
	private String catalogRegion = "";
	
	private String catalogLanguage = "";
	
	private String catalogOperator = "";
	
	private String catalogSubtitle = "";
	
	private String catalogFooter = "";
	
	/**
	 * Merges all keyed lists into a new list in the Hashtable's unspecified key order, and returns
	 * null, not an empty list, when no item was added.
	 */
	private ArrayList<CatalogItem> getAllItems() {
		ArrayList<CatalogItem> array = null;
		
		if(this.itemsById != null && this.itemsById.size() > 0) {
			array = new ArrayList<CatalogItem>();
			java.util.Enumeration<String> categoriesEnum = this.itemsByCategory.keys();
			while(categoriesEnum.hasMoreElements()){
				String categoryKey = categoriesEnum.nextElement();
				array.addAll(this.itemsByCategory.get(categoryKey));
			}
		}
        
		return array;
	}
	
    private String getCatalogName()
    {
        return catalogName;
    }

	private String getCatalogType() {
		return catalogType;
	}
	
	private String getCatalogVersion() {
		return catalogVersion;
	}

	
	private String getCatalogUrl() {
		return catalogUrl;
	}

	public final int getItemCount() {
		return this.itemsById != null ? this.itemsById.size() : 0;
	}
	
	/**
	 * An empty title yields a new merged list as in getAllItems, or null for an empty catalog. Any
	 * other title yields the stored list itself, so edits to it change the catalog, or null for an
	 * unknown key.
	 */
	public final ArrayList<CatalogItem> getItems(String title) {
		ArrayList<CatalogItem> array = null;
		
		if(title.equals("")) {
            if(this.itemsById != null && this.itemsById.size() > 0)
            {
                array = new ArrayList<CatalogItem>();
                java.util.Enumeration<String> categoriesEnum = this.itemsByCategory.keys();
                while(categoriesEnum.hasMoreElements()){
                    String categoryKey = categoriesEnum.nextElement();
                    array.addAll(this.itemsByCategory.get(categoryKey));
                }
            }
		}
		else {
		    if(this.itemsByCategory.containsKey(title)) {
			    array = this.itemsByCategory.get(title);
		    }
		}
		
		return array;
	}

	/**
	 * Null is ignored. Example: items A and B sharing key K give one list [A, B] under K and two
	 * name entries, so getItemCount returns 2.
	 */
	public final void addItem(CatalogItem item) {
		if(item != null) {
			String itemKey = item.getItemKey();
			if(this.itemsByCategory.containsKey(itemKey)) {
				this.itemsByCategory.get(itemKey).add(item);
			} else {
				ArrayList<CatalogItem> items = new ArrayList<CatalogItem>();
				items.add(item);
				this.itemsByCategory.put(itemKey, items);
			}
			
			this.itemsById.put(item.getItemName(), item);
		}
	}

	/**
	 * The name must already be present, because an unknown name makes get return null and the
	 * putValue call throw NullPointerException.
	 */
	public final void setItemAttribute(String arg1, String arg2, String arg3) {
		this.itemsById.get(arg1).putValue(arg2, arg3);
	}

	public final String getCatalogId() {
		return catalogId;
	}
	
	/**
	 * Returns the name of the first item, in enumeration order, whose section named by
	 * InAppBilling.getString(0, 94) maps InAppBilling.getString(0, 66) to the key. Returns null
	 * for a null key or no match, and each item scanned needs that section.
	 */
	public final String findItemIdByKey(String key) {
		String item_id = null;
		
		if(key != null) {
			java.util.Enumeration ids_enum = itemsById.keys();
			while(ids_enum.hasMoreElements()) {
				CatalogItem curr_item =  itemsById.get(ids_enum.nextElement());
			    if(key.equals(curr_item.getSection(InAppBilling.getString(0, 94)).getValue(InAppBilling.getString(0, 66)))){
			    	item_id = curr_item.getItemName();
			    	break;
			    }
			}
		}
		return item_id;
	}
	
	public final CatalogItem getItem(String item_id) {
		return this.itemsById.containsKey(item_id) ? this.itemsById.get(item_id) : null;
	}

	public final String getCatalogCode() {
		return this.catalogCode;
	}

	
	public final String getCatalogPrice() {
		return this.catalogPrice;
	}
	
	public final void setCatalogId(String arg1) {
		this.catalogId = arg1;
	}
	
	public final String getCatalogCurrency() {
		return this.catalogCurrency;
	}

	public final void setCatalogName(String name){
		catalogName = name;
	}

	public final String getCatalogRegion() {
		return this.catalogRegion;
	}

	public final void setCatalogCode(String arg1) {
		this.catalogCode = arg1;
	}

	public final String getCatalogLanguage() {
		return this.catalogLanguage;
	}

	public final void setCatalogType(String arg1) {
		catalogType = arg1;
	}
	
	public final String getCatalogOperator() {
		return this.catalogOperator;
	}

	public final void setCatalogVersion(String arg1) {
		catalogVersion = arg1;
	}

	public final String getCatalogSubtitle() {
		return this.catalogSubtitle;
	}

	public final void setCatalogPrice(String arg1) {
		this.catalogPrice = arg1;
	}

	public final String getCatalogFooter() {
		return this.catalogFooter;
	}

	public final void setCatalogUrl(String arg1) {
		catalogUrl = arg1;
	}
	
	public final String toString() {
		return null;
	}

	public final void setCatalogCurrency(String arg1) {
		this.catalogCurrency = arg1;
	}

	public final void setCatalogRegion(String arg1) {
		this.catalogRegion = arg1;
	}

	public final void setCatalogLanguage(String arg1) {
		this.catalogLanguage = arg1;
	}

	public final void setCatalogOperator(String arg1) {
		this.catalogOperator = arg1;
	}

	public final void setCatalogSubtitle(String arg1) {
		this.catalogSubtitle = arg1;
	}
	
	public final void setCatalogFooter(String arg1) {
		this.catalogFooter = arg1;
	}

	public final String getPrice() {
		return this.catalogPrice;
	}

	public final String getCurrency() {
		return this.catalogCurrency;
	}

	public final String getPriceFormat() {
		return "<price> <currency>";
	}

	public final String getBillingType() {
		return this.catalogType;
	}

	public final String getBillingUrl() {
		return this.catalogUrl;
	}

	/**
	 * Returns an empty string whether the item is missing or lacks the key.
	 */
	public final String getItemValue(String id, String key) {
		CatalogItem item = getItem(id);
		return item != null ? item.getValue(key) : "";
	}

	/**
	 * Exact, case-sensitive comparison with the catalog type, and a null type throws.
	 */
	public final boolean supportsBilling(String type) {
		return type.equals(this.catalogType);
	}
}
