/*
 * Read-only Gson target for a province entry, filled from the JSON keys province_id and
 * province_name; a missing key leaves null.
 */
package com.jalmetor.asianfishingport.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 省份（名称不带“省”字）
 */
public class ProvinceBean {

	@SerializedName("province_id")
	private String province_id;
	@SerializedName("province_name")
	private String province_name;

	public String getProvince_id(){
		return province_id;
	}

	public String getProvince_name(){
		return province_name;
	}
}
