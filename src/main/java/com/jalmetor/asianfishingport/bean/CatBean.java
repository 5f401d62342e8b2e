/*
 * Gson target for one home image item. Each field is filled from the JSON key named in its
 * @SerializedName and is null when that key is missing.
 */
package com.jalmetor.asianfishingport.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 首页图片项：type "1" 或 null 为产品（id 为产品id），"2" 为做法。
 */
public class CatBean {

	@SerializedName("id")
	private String id;
	@SerializedName("type")
	private String type;
	@SerializedName("img_url")
	private String img_url;

	public String getId(){
		return id;
	}

	public String getType(){
		return type;
	}

	public String getImg_url(){
		return img_url;
	}
}
