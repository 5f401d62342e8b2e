/*
 * Gson data holder whose fields each take one string-valued JSON key of the same name, with plain
 * getters and setters and no parsing or checks; being Serializable, an instance can be written and
 * read back whole through Java serialization.
 */
package com.jalmetor.asianfishingport.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UnitListBean implements Serializable{
	/**
	 * Fixed version stamp that Java serialization compares when reading an instance back; changing
	 * it makes previously serialized instances fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Each annotation pins the JSON key, so renaming the Java field keeps reading the same key,
	 * while editing the annotation string changes which key is read.
	 */
	@SerializedName("perunit")
	private String perunit;
	
	@SerializedName("normalprice")
	private String normalprice;
	
	@SerializedName("guige")
	private String guige;
	
	/**
	 * Prices, costs and weights are all held as text, so any arithmetic needs the caller to parse
	 * them, and a key missing from the JSON leaves its field null.
	 */
	@SerializedName("price")
	private String price;
	
	@SerializedName("aprice")
	private String aprice;
	
	@SerializedName("costprice")
	private String costprice;
	
	@SerializedName("costprice_check")
	private String costprice_check;
	
	@SerializedName("costprice_history")
	private String costprice_history;
	
	@SerializedName("grossweight")
	private String grossweight;
	
	@SerializedName("netweight")
	private String netweight;
	
	/**
	 * Ids are strings too, so they must be compared with equals, and leading zeros or spacing in
	 * the JSON are kept as received.
	 */
	@SerializedName("product_id")
	private String product_id;
	
	@SerializedName("unit_name")
	private String unit_name;
	
	@SerializedName("unit_id")
	private String unit_id;
	
	@SerializedName("id")
	private String id;
	
	public String getPerunit() {
		return perunit;
	}
	public void setPerunit(String perunit) {
		this.perunit = perunit;
	}
	public String getNormalprice() {
		return normalprice;
	}
	public void setNormalprice(String normalprice) {
		this.normalprice = normalprice;
	}
	public String getGuige() {
		return guige;
	}
	public void setGuige(String guige) {
		this.guige = guige;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getAprice() {
		return aprice;
	}
	public void setAprice(String aprice) {
		this.aprice = aprice;
	}
	public String getCostprice() {
		return costprice;
	}
	public void setCostprice(String costprice) {
		this.costprice = costprice;
	}
	public String getCostprice_check() {
		return costprice_check;
	}
	public void setCostprice_check(String costprice_check) {
		this.costprice_check = costprice_check;
	}
	public String getCostprice_history() {
		return costprice_history;
	}
	public void setCostprice_history(String costprice_history) {
		this.costprice_history = costprice_history;
	}
	public String getGrossweight() {
		return grossweight;
	}
	public void setGrossweight(String grossweight) {
		this.grossweight = grossweight;
	}
	public String getNetweight() {
		return netweight;
	}
	public void setNetweight(String netweight) {
		this.netweight = netweight;
	}
	public String getProduct_id() {
		return product_id;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public String getUnit_name() {
		return unit_name;
	}
	public void setUnit_name(String unit_name) {
		this.unit_name = unit_name;
	}
	public String getUnit_id() {
		return unit_id;
	}
	public void setUnit_id(String unit_id) {
		this.unit_id = unit_id;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	
	
}
