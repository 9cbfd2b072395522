/*
 * Mutable bean holding a brand's numeric id and two names, the plain one and the English one.
 * Model refers to it.
 */
package com.jaldara.lib.datainterface.domain;

/**
 * A device brand.
 */
public class Brand {
	private String brandname;
	private String brandNameEn;
	private int id;

	public Brand() {
	}

	public String getBrandname() {
		return brandname;
	}

	public void setBrandname(String brandname) {
		this.brandname = brandname;
	}

	public String getBrandNameEn() {
		return brandNameEn;
	}

	public void setBrandNameEn(String brandNameEn) {
		this.brandNameEn = brandNameEn;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
