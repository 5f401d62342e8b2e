/*
 * Maps a JSON object with "id", "is_end_cat", "name" and "pic_url" keys onto four strings through
 * Gson, with plain accessors for each.
 */
package com.jalmetor.asianfishingport.bean;

import com.google.gson.annotations.SerializedName;

public class CategoryBean {

	@SerializedName("id")
	private String id;
	/**
	 * The flag arrives as text, so callers must compare its string content themselves; a missing
	 * key leaves it null rather than false.
	 */
	@SerializedName("is_end_cat")
	private String is_end_cat;
	@SerializedName("name")
	private String name;
	@SerializedName("pic_url")
	private String pic_url;
	
	public String getId(){
		return id;
	}
	
	public String getIs_end_cat(){
		return is_end_cat;
	}
	
	public String getName(){
		return name;
	}
	
	public String getPic_url(){
		return pic_url;
	}
	
	public void setId(String id){
		this.id = id;
	}
	
	public void setIs_end_cat(String is_end_cat){
		this.is_end_cat = is_end_cat;
	}
	
	public void setName(String name){
		this.name = name;
	}
	
	public void setPic_url(String pic_url){
		this.pic_url = pic_url;
	}
}
