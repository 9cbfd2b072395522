/*
 * OrmLite table row describing a device environment: model, brand, system core, CPU, screen
 * density and SDK level, with plain getters and setters.
 */
package com.jaldara.lib.savefile.domain.attrs;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class EnvAttribute {

	@DatabaseField
	private String model;
	
	@DatabaseField
	private String brand;
	
	@DatabaseField
	private String systemCore;
	
	/**
	 * This is the OrmLite id column, so records with the same cpu value map to one row rather than
	 * adding rows.
	 */
	@DatabaseField(id=true)
	private String cpu;
	
	/**
	 * Primitive int fields read as 0 when never set, so density and sdk have no "unset" state.
	 */
	@DatabaseField
	private int density;
	
	@DatabaseField
	private int sdk;

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getSystemCore() {
		return systemCore;
	}

	public void setSystemCore(String systemCore) {
		this.systemCore = systemCore;
	}

	public String getCpu() {
		return cpu;
	}

	public void setCpu(String cpu) {
		this.cpu = cpu;
	}

	public int getDensity() {
		return density;
	}

	public void setDensity(int density) {
		this.density = density;
	}

	public int getSdk() {
		return sdk;
	}

	public void setSdk(int sdk) {
		this.sdk = sdk;
	}
	
}
