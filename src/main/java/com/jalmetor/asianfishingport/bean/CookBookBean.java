/*
 * Gson fills five string fields from the JSON keys "attribute", "cook_name", "cost_price", "id"
 * and "mainimg"; the camel-case accessors such as getCookName wrap the snake-case fields.
 */
package com.jalmetor.asianfishingport.bean;

import com.google.gson.annotations.SerializedName;

public class CookBookBean {

	@SerializedName("attribute")
	private String attribute;
	@SerializedName("cook_name")
	private String cook_name;
	/**
	 * Text, not a number: callers that total or compare costs must parse it and handle null when
	 * the key is absent.
	 */
	@SerializedName("cost_price")
	private String cost_price;
	@SerializedName("id")
	private String id;
	@SerializedName("mainimg")
	private String mainimg;
	
	public String getAttribute(){
		return attribute;
	}
	
	public String getCookName(){
		return cook_name;
	}
	
	public String getCostPrice(){
		return cost_price;
	}
	
	public String getId(){
		return id;
	}
	
	public String getMainimg(){
		return mainimg;
	}
	
	public void setAttribute(String attribute){
		this.attribute = attribute;
	}
	
	public void setCookName(String cook_name){
		this.cook_name = cook_name;
	}
	
	public void setCostPrice(String cost_price){
		this.cost_price = cost_price;
	}
	
	public void setId(String id){
		this.id = id;
	}
	
	public void setMainimg(String mainimg){
		this.mainimg = mainimg;
	}
	
}
