/*
 * Maps the customer_id and uid keys of a JSON object to String fields through Gson; either is null
 * if its key is absent.
 */
package com.jalmetor.asianfishingport.bean;

import com.google.gson.annotations.SerializedName;

public class RegisterBean {

	@SerializedName("customer_id")
	private String customer_id;
	@SerializedName("uid")
	private String uid;
	
	public String getCustomer_id() {
		return customer_id;
	}
	public String getUid() {
		return uid;
	}
	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	
}
