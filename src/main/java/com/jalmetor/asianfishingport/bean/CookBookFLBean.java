/*
 * Holds two strings that Gson copies from the JSON keys "c" and "v"; CookDetailBean keeps a list
 * of these as fl_list.
 */
package com.jalmetor.asianfishingport.bean;

import com.google.gson.annotations.SerializedName;

public class CookBookFLBean {

	@SerializedName("c")
	private String c;
	@SerializedName("v")
	private String v;
	
	public String getC(){
		return c;
	}
	
	public String getV(){
		return v;
	}
	
	public void setC(String c){
		this.c = c;
	}
	
	public void setV(String v){
		this.v = v;
	}
}
