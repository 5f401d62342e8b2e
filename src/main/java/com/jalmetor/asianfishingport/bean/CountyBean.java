/*
 * Gson target for a county entry, read from the JSON keys county_id and county_name; a missing key
 * leaves null.
 */
package com.jalmetor.asianfishingport.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 区县
 */
public class CountyBean {

	@SerializedName("county_id")
	private String county_id;
	@SerializedName("county_name")
	private String county_name;

	public String getCounty_id(){
		return county_id;
	}

	public String getCounty_name(){
		return county_name;
	}
}
