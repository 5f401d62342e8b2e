/*
 * Holds one product entry as Gson reads it, plus a number field that no annotation names. The
 * class is Serializable, and its type and unit_list lists hold TypeBean and UnitListBean elements.
 * Those element classes must also be Serializable for an instance with filled lists to serialize
 * without NotSerializableException.
 */
package com.jalmetor.asianfishingport.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductListBean implements Serializable {

	private static final long serialVersionUID = 1L;
	@SerializedName("id")
	private String id;
	@SerializedName("longname")
	private String longname;
	@SerializedName("mainimg")
	private String mainimg;
	@SerializedName("name")
	private String name;
	@SerializedName("perunit")
	private String perunit;
	@SerializedName("pno")
	private String pno;
	@SerializedName("price")
	private String price;
	@SerializedName("recommend")
	private String recommend;
	@SerializedName("tag")
	private String tag;
	@SerializedName("type")
	private ArrayList<TypeBean> type;
	@SerializedName("unit_id")
	private String unit_id;
	@SerializedName("unit_list")
	private ArrayList<UnitListBean> unit_list;
	
	private String number = "1";
	
	
	public String getId() {
		return id;
	}
	public String getLongname() {
		return longname;
	}
	public String getMainimg() {
		return mainimg;
	}
	public String getName() {
		return name;
	}
	public String getNumber() {
		return number;
	}
	
	public String getPerunit() {
		return perunit;
	}
	public String getPno() {
		return pno;
	}
	public String getPrice() {
		return price;
	}
	public String getRecommend() {
		return recommend;
	}
	public String getTag() {
		return tag;
	}
	/**
	 * Returns the parsed list itself, not a copy; it is null when the type key was absent.
	 */
	public ArrayList<TypeBean> getType() {
		return type;
	}
	public String getUnit_id() {
		return unit_id;
	}
	
	/**
	 * Returns the parsed list itself; it is null when unit_list was missing from the JSON.
	 */
	public ArrayList<UnitListBean> getUnit_list() {
		return unit_list;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLongname(String longname) {
		this.longname = longname;
	}
	public void setMainimg(String mainimg) {
		this.mainimg = mainimg;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	
	public void setPerunit(String perunit) {
		this.perunit = perunit;
	}
	public void setPno(String pno) {
		this.pno = pno;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public void setType(ArrayList<TypeBean> type) {
		this.type = type;
	}
	public void setUnit_id(String unit_id) {
		this.unit_id = unit_id;
	}
	public void setUnit_list(ArrayList<UnitListBean> unit_list) {
		this.unit_list = unit_list;
	}
	
	
	
	
	
	

}
