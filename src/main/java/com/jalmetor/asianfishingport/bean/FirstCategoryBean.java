/*
 * Maps a JSON object with "id", "is_end_cat" and "name" strings via Gson; it has the fields of
 * CategoryBean without "pic_url", and exposes the flag through getIsEndCat rather than the
 * snake-case name.
 */
package com.jalmetor.asianfishingport.bean;

import com.google.gson.annotations.SerializedName;

public class FirstCategoryBean {

	@SerializedName("id")
    private String id;
    @SerializedName("is_end_cat")
    private String is_end_cat;
    @SerializedName("name")
    private String name;
    
    public String getId(){
        return id;
    }
    
    public String getIsEndCat(){
        return is_end_cat;
    }
    
    public String getName(){
        return name;
    }
    
    public void setId(String id){
        this.id = id;
    }
    
    public void setIsEndCat(String is_end_cat){
        this.is_end_cat = is_end_cat;
    }
    
    public void setName(String name){
        this.name = name;
    }
}
