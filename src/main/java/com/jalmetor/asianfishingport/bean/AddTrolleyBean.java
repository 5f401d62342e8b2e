/*
 * Holds the single "total_count" value that Gson reads from a JSON response, kept as text rather
 * than as a number.
 */
package com.jalmetor.asianfishingport.bean;

import com.google.gson.annotations.SerializedName;

public class AddTrolleyBean {

	@SerializedName("total_count")
    private String total_count;
	
	public String getTotal_count(){
		return total_count;
	}
	
	public void setTotal_count(String total_count){
		this.total_count = total_count;
	}
}
