/*
 * Pairs an "atturl" string with a "tag" string, each filled by Gson from the JSON key of the same
 * name; either stays null when its key is missing.
 */
package com.jalmetor.asianfishingport.bean;

import com.google.gson.annotations.SerializedName;

public class ArrPhotoBean {

	@SerializedName("atturl")
    private String atturl;
	@SerializedName("tag")
	private String tag;
	
	public String getAtturl(){
		return atturl;
	}
	
	public String getTag(){
		return tag;
	}
	
	public void setAtturl(String atturl){
		this.atturl = atturl;
	}
	
	public void setTag(String tag){
		this.tag = tag;
	}
}
