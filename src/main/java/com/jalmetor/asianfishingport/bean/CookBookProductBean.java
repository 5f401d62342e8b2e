/*
 * Maps one product entry in JSON onto string fields plus a nested list of CookBookProductUnitBean,
 * and CookDetailBean holds these in its product_list. Gson sets the fields directly by reflection,
 * so the getters and setters, some with lower-case names such as getguige, play no part in
 * parsing.
 */
package com.jalmetor.asianfishingport.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CookBookProductBean {

	@SerializedName("chengben")
	private String chengben;
	@SerializedName("guige")
	private String guige;
	@SerializedName("id")
	private String id;
	@SerializedName("mainimg")
	private String mainimg;
	@SerializedName("name")
	private String name;
	@SerializedName("pno")
	private String pno;
	@SerializedName("progroup")
	private String progroup;
	private ArrayList<CookBookProductUnitBean> unit;
	/**
	 * Also mapped by its own field name, "unit_option", and read through getUnitOption.
	 */
	private String unit_option;
	/**
	 * Kept as text; any arithmetic on it needs parsing first, with null handled for a missing key.
	 */
	@SerializedName("unit_price")
	private String unit_price;
	@SerializedName("yongliang")
	private String yongliang;
	
	public String getChengben(){
		return chengben;
	}
	
	public String getId(){
		return id;
	}

	public String getMainimg(){
		return mainimg;
	}
	
	public String getName(){
		return name;
	}
	
	public String getPno(){
		return pno;
	}
	
	public String getProgroup(){
		return progroup;
	}
	
	public ArrayList<CookBookProductUnitBean> getUnit(){
		return unit;
	}
	
	public String getUnitOption(){
		return unit_option;
	}
	
	public String getYongliang(){
		return yongliang;
	}
	
	public String getguige(){
		return guige;
	}
	
	public String getunit_price(){
		return unit_price;
	}
	
	public void setChengben(String chengben){
		this.chengben = chengben;
	}
	
	public void setId(String id){
		this.id = id;
	}
	
	public void setMainimg(String mainimg){
		this.mainimg = mainimg;
	}
	
	public void setName(String name){
		this.name = name;
	}
	
	public void setPno(String pno){
		this.pno = pno;
	}
	
	public void setProgroup(String progroup){
		this.progroup = progroup;
	}
	
	public void setUnit(ArrayList<CookBookProductUnitBean> unit){
		this.unit = unit;
	}
	
	public void setUnitOption(String unit_option){
		this.unit_option = unit_option;
	}
	
	public void setYongliang(String yongliang){
		this.yongliang = yongliang;
	}
	
	public void setguige(String guige){
		this.guige = guige;
	}
	
	public void setunit_price(String unit_price){
		this.unit_price = unit_price;
	}
}
