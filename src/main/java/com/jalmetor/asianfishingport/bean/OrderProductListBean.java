/*
 * Holds one product entry as Gson reads it from JSON. Each @SerializedName key fills the field of
 * that name, and the getters and setters only read and write those fields, with no checks or
 * conversions. The class is Serializable, so a filled instance can go through Java serialization,
 * which carries every non-static field.
 */
package com.jalmetor.asianfishingport.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson builds instances through the implicit no-argument constructor and sets fields by
 * reflection. Keys missing from the JSON leave their fields null rather than empty.
 */
public class OrderProductListBean implements Serializable {

	/**
	 * Serialized data records this value, so changing it makes streams written under the old value
	 * fail to read back with InvalidClassException. Gson skips static fields, so it never appears
	 * in JSON.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Every field is a String, so Gson's String adapter stores JSON numbers and booleans as their
	 * text. For example, a value sent as 12.5 arrives as "12.5" and true arrives as "true", so
	 * callers must parse before any arithmetic.
	 */
	@SerializedName("guige")
	private String guige;
	@SerializedName("id")
	private String id;
	@SerializedName("isdef")
	private String isdef;
	@SerializedName("islock")
	private String islock;
	@SerializedName("mainimg")
	private String mainimg;
	@SerializedName("name")
	private String name;
	@SerializedName("normal")
	private String normal;
	@SerializedName("normalprice")
	private String normalprice;
	/**
	 * num is text as well, and nothing here checks that it holds a number. Parsing it can throw
	 * NumberFormatException on empty or non-numeric input.
	 */
	@SerializedName("num")
	private String num;
	@SerializedName("order_unit")
	private String order_unit;
	@SerializedName("order_unit_name")
	private String order_unit_name;
	@SerializedName("pno")
	private String pno;
	@SerializedName("product_id")
	private String product_id;
	@SerializedName("saleprice")
	private String saleprice;
	@SerializedName("salespromotion_ratio")
	private String salespromotion_ratio;
	@SerializedName("saleunit")
	private String saleunit;
	@SerializedName("unit")
	private String unit;
	@SerializedName("zperprice")
	private String zperprice;
	@SerializedName("zprice")
	private String zprice;
	
	/**
	 * Each getter returns the stored reference, which is null for any key the JSON lacked.
	 */
	public String getGuige() {
		return guige;
	}
	public String getId() {
		return id;
	}
	public String getIsdef() {
		return isdef;
	}
	public String getIslock() {
		return islock;
	}
	public String getMainimg() {
		return mainimg;
	}
	public String getName() {
		return name;
	}
	public String getNormal() {
		return normal;
	}
	public String getNormalprice() {
		return normalprice;
	}
	public String getNum() {
		return num;
	}
	public String getOrder_unit() {
		return order_unit;
	}
	public String getOrder_unit_name() {
		return order_unit_name;
	}
	public String getPno() {
		return pno;
	}
	public String getProduct_id() {
		return product_id;
	}
	public String getSaleprice() {
		return saleprice;
	}
	public String getSalespromotion_ratio() {
		return salespromotion_ratio;
	}
	public String getSaleunit() {
		return saleunit;
	}
	public String getUnit() {
		return unit;
	}
	public String getZperprice() {
		return zperprice;
	}
	public String getZprice() {
		return zprice;
	}
	public void setGuige(String guige) {
		this.guige = guige;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsdef(String isdef) {
		this.isdef = isdef;
	}
	public void setIslock(String islock) {
		this.islock = islock;
	}
	public void setMainimg(String mainimg) {
		this.mainimg = mainimg;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNormal(String normal) {
		this.normal = normal;
	}
	public void setNormalprice(String normalprice) {
		this.normalprice = normalprice;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public void setOrder_unit(String order_unit) {
		this.order_unit = order_unit;
	}
	public void setOrder_unit_name(String order_unit_name) {
		this.order_unit_name = order_unit_name;
	}
	public void setPno(String pno) {
		this.pno = pno;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public void setSaleprice(String saleprice) {
		this.saleprice = saleprice;
	}
	public void setSalespromotion_ratio(String salespromotion_ratio) {
		this.salespromotion_ratio = salespromotion_ratio;
	}
	public void setSaleunit(String saleunit) {
		this.saleunit = saleunit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public void setZperprice(String zperprice) {
		this.zperprice = zperprice;
	}
	public void setZprice(String zprice) {
		this.zprice = zprice;
	}
	
	
	
	
}
