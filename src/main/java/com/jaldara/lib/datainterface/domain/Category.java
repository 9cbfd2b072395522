/*
 * Mutable category bean with an id, title and icon. The id is stored as a nullable Integer but
 * getCateId returns int, so an unset id reads as 0.
 */
package com.jaldara.lib.datainterface.domain;

/**
 * A game category.
 */
public class Category {
	private Integer cateId;
	private String title;
	private String icon;

	public Category() {
	}

	public int getCateId() {
		return cateId == null ? 0 : cateId;
	}

	public void setCateId(Integer cateId) {
		this.cateId = cateId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
