/*
 * Mutable bean for a device model: cpu, pixel and model id as nullable Integers, product and model
 * strings, and the Brand it belongs to. The getters return the boxed values as stored, so an unset
 * number reads as null rather than 0, unlike Category's id.
 */
package com.jaldara.lib.datainterface.domain;

/**
 * A device model.
 */
public class Model {
	private Integer cpu;
	private Integer pixel;
	private String product;
	private String model;
	private Integer modelId;
	private Brand brand;

	public Model() {
	}

	public Integer getCpu() {
		return cpu;
	}

	public void setCpu(Integer cpu) {
		this.cpu = cpu;
	}

	public Integer getPixel() {
		return pixel;
	}

	public void setPixel(Integer pixel) {
		this.pixel = pixel;
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public Integer getModelId() {
		return modelId;
	}

	public void setModelId(Integer modelId) {
		this.modelId = modelId;
	}

	public Brand getBrand() {
		return brand;
	}

	public void setBrand(Brand brand) {
		this.brand = brand;
	}
}
