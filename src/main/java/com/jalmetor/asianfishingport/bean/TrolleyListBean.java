/*
 * Holds one entry as Gson reads it from JSON, plus a local selected field kept as a string. The
 * class is Serializable, and since selected is not transient, its current value travels with the
 * object under Java serialization.
 */
package com.jalmetor.asianfishingport.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrolleyListBean implements Serializable{
	private static final long serialVersionUID = 1L;
	@SerializedName("guige")
	private String guige;
	@SerializedName("mainimg")
	private String mainimg;
	@SerializedName("name")
	private String name;
	/**
	 * pcount is text: Gson stores a JSON number as its string form, so counts must be parsed
	 * before use.
	 */
	@SerializedName("pcount")
	private String pcount;
	@SerializedName("pno")
	private String pno;
	@SerializedName("product_id")
	private String product_id;
	@SerializedName("product_unit")
	private String product_unit;
	@SerializedName("saleprice")
	private String saleprice;
	@SerializedName("zprice")
	private String zprice;
	private String selected = "0";
	
	
	public String getGuige() {
		return guige;
	}
	public String getMainimg() {
		return mainimg;
	}
	public String getName() {
		return name;
	}
	public String getPcount() {
		return pcount;
	}
	public String getPno() {
		return pno;
	}
	public String getProduct_id() {
		return product_id;
	}
	public String getProduct_unit() {
		return product_unit;
	}
	public String getSaleprice() {
		return saleprice;
	}
	public String getSelected() {
		return selected;
	}
	public String getZprice() {
		return zprice;
	}
	public void setGuige(String guige) {
		this.guige = guige;
	}
	public void setMainimg(String mainimg) {
		this.mainimg = mainimg;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPcount(String pcount) {
		this.pcount = pcount;
	}
	public void setPno(String pno) {
		this.pno = pno;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public void setProduct_unit(String product_unit) {
		this.product_unit = product_unit;
	}
	public void setSaleprice(String saleprice) {
		this.saleprice = saleprice;
	}
	public void setSelected(String selected) {
		this.selected = selected;
	}
	public void setZprice(String zprice) {
		this.zprice = zprice;
	}
	
	
	
	
	
}
