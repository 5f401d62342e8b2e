/*
 * Pairs a "cat_name" string with a "cat" array, which Gson turns into a list of CatBean objects;
 * an absent "cat" key leaves getCat returning null.
 */
package com.jalmetor.asianfishingport.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomeProductBean {

	@SerializedName("cat")
	private ArrayList<CatBean> cat;
	@SerializedName("cat_name")
	private String cat_name;
	
	public ArrayList<CatBean> getCat(){
		return cat;
	}
	
	public String getCat_name(){
		return cat_name;
	}
	
	public void setCat(ArrayList<CatBean> cat){
		this.cat = cat;
	}
	
	public void setCat_name(String cat_name){
		this.cat_name = cat_name;
	}
}
