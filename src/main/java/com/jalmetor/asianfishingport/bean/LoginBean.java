/*
 * Maps six strings from a JSON object, "customer_id", "customer_type", "powergroup_id",
 * "truename", "uid" and "username", through Gson; each accessor only returns or replaces one
 * field, and a key missing from the response leaves its field null.
 */
package com.jalmetor.asianfishingport.bean;

import com.google.gson.annotations.SerializedName;

public class LoginBean {

	@SerializedName("customer_id")
	private String customer_id;
	/**
	 * Kept as text, so any branching on the customer type compares strings; MakeSureBean and
	 * MyCollectionBean also map a "customer_type" key as a String.
	 */
	@SerializedName("customer_type")
	private String customer_type;
	@SerializedName("powergroup_id")
	private String powergroup_id;
	@SerializedName("truename")
	private String truename;
	@SerializedName("uid")
	private String uid;
	@SerializedName("username")
	private String username;
	
	public String getCustomer_id(){
		return customer_id;
	}
	
	public String getCustomer_type(){
		return customer_type;
	}
	
	public String getPowergroup_id(){
		return powergroup_id;
	}
	
	public String getTruename(){
		return truename;
	}
	
	public String getUid(){
		return uid;
	}
	
	public String getUsername(){
		return username;
	}
	
	public void setCustomer_id(String customer_id){
		this.customer_id = customer_id;
	}
	
	public void setCustomer_type(String customer_type){
		this.customer_type = customer_type;
	}
	
	public void setPowergroup_id(String powergroup_id){
		this.powergroup_id = powergroup_id;
	}
	
	public void setTruename(String truename){
		this.truename = truename;
	}
	
	public void setUid(String uid){
		this.uid = uid;
	}
	
	public void setUsername(String username){
		this.username = username;
	}
	
}
