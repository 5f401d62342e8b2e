/*
 * Carries four string fields, "img", "khh", "name" and "no", that Gson fills by reflection from
 * matching JSON keys; the getters and setters only read and replace those fields.
 */
package com.jalmetor.asianfishingport.bean;

import com.google.gson.annotations.SerializedName;

public class BankListBean {

	@SerializedName("img")
	private String img;
	@SerializedName("khh")
	private String khh;
	@SerializedName("name")
	private String name;
	/**
	 * Kept as a String, so whatever text the JSON holds for "no" is passed on unchanged, with no
	 * numeric parsing.
	 */
	@SerializedName("no")
	private String no;
	
	public String getImg(){
		return img;
	}
	
	public String getKhh(){
		return khh;
	}
	
	public String getName(){
		return name;
	}
	
	public String getNo(){
		return no;
	}
	
	public void setImg(String img){
		this.img = img;
	}
	
	public void setKhh(String khh){
		this.khh = khh;
	}
	
	public void setName(String name){
		this.name = name;
	}
	
	public void setNo(String no){
		this.no = no;
	}
	
}
