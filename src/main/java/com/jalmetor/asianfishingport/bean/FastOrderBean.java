/*
 * Wraps a JSON object holding a "list" array of FastProductListBean entries and a "now_m" string;
 * Gson builds each list element from the nested objects, and a missing "list" key leaves getList
 * returning null.
 */
package com.jalmetor.asianfishingport.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FastOrderBean {

	@SerializedName("list")
	private ArrayList<FastProductListBean> list;
	@SerializedName("now_m")
	private String now_m;
	
	public ArrayList<FastProductListBean> getList(){
		return list;
	}
	
	public String getNow_m(){
		return now_m;
	}
	
	public void setList(ArrayList<FastProductListBean> list){
		this.list = list;
	}
	
	public void setNow_m(String now_m){
		this.now_m = now_m;
	}
	
}
