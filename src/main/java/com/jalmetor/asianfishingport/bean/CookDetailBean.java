/*
 * Gathers the full JSON record for one cook item: descriptive strings plus two nested lists,
 * fl_list of CookBookFLBean and product_list of CookBookProductBean, which in turn nests its unit
 * list. Gson builds the whole tree in one pass, so the nested beans must keep field types that
 * match the JSON shape or parsing of the outer object throws. Each scalar is a String, including
 * price and cost_price, so callers parse numbers themselves and treat null as an absent key.
 */
package com.jalmetor.asianfishingport.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * JSON mapping uses the fields, not these methods.
 */
public class CookDetailBean {

	@SerializedName("accessories")
	private String accessories;
	@SerializedName("attribute")
	private String attribute;
	@SerializedName("channel")
	private String channel;
	private String channel_arr;
	@SerializedName("comment")
	private String comment;
	@SerializedName("cook_name")
	private String cook_name;
	/**
	 * Matched by its own name "cooktime" with no annotation, while its accessors use the
	 * camel-case getCookTime and setCookTime.
	 */
	private String cooktime;
	@SerializedName("cost_price")
	private String cost_price;
	@SerializedName("craftwork")
	private String craftwork;
	/**
	 * Mapped from the JSON key "fl_list" by field name; stays null, not empty, when the key is
	 * missing.
	 */
	private ArrayList<CookBookFLBean> fl_list;
	@SerializedName("flavor")
	private String flavor;
	@SerializedName("follow")
	private String follow;
	@SerializedName("id")
	private String id;
	@SerializedName("introduction")
	private String introduction;
	@SerializedName("mainimg")
	private String mainimg;
	@SerializedName("price")
	private String price;
	@SerializedName("product_dosage")
	private String product_dosage;
	/**
	 * A single string, not a list; any splitting into separate ids is left to callers.
	 */
	@SerializedName("product_ids")
	private String product_ids;
	/**
	 * Mapped from "product_list" by field name; each element becomes a CookBookProductBean with
	 * its own unit list, and a missing key leaves null.
	 */
	private ArrayList<CookBookProductBean> product_list;
	@SerializedName("rank")
	private String rank;
	@SerializedName("title")
	private String title;
	@SerializedName("type_ids")
	private String type_ids;
	/**
	 * Starts as an empty string, so when the response has no "do_step" key getdoUrl returns ""
	 * instead of null, unlike every other field here. The JSON key differs from the field name, so
	 * renaming the field keeps the mapping but changing the annotation does not.
	 */
	@SerializedName("do_step")
	private String doUrl = "";
	
	public String getAccessories(){
		return accessories;
	}
	
	public String getAttribute(){
		return attribute;
	}
	
	public String getChannel(){
		return channel;
	}
	
	public String getChannelArr(){
		return channel_arr;
	}
	
	public String getComment(){
		return comment;
	}
	
	public String getCookName(){
		return cook_name;
	}
	
	public String getCookTime(){
		return cooktime;
	}
	
	public String getCostPrice(){
		return cost_price;
	}
	
	public String getCraftwork(){
		return craftwork;
	}
	
	public ArrayList<CookBookFLBean> getFlList(){
		return fl_list;
	}
	
	public String getFlavor(){
		return flavor;
	}
	
	public String getFollow(){
		return follow;
	}
	
	public String getId(){
		return id;
	}
	
	public String getIntroduction(){
		return introduction;
	}
	
	public String getMainimg(){
		return mainimg;
	}
	
	public String getPrice(){
		return price;
	}
	
	public String getProductDosage(){
		return product_dosage;
	}
	
	public String getProductIds(){
		return product_ids;
	}
	
	public ArrayList<CookBookProductBean> getProductList(){
		return product_list;
	}
	
	public String getRank(){
		return rank;
	}
	
	public String getTitle(){
		return title;
	}
	
	public String getTypeIds(){
		return type_ids;
	}
	
	public String getdoUrl(){
		return doUrl;
	}
	
	public void setAccessories(String accessories){
		this.accessories = accessories;
	}
	
	public void setAttribute(String attribute){
		this.attribute = attribute;
	}
	
	public void setChannel(String channel){
		this.channel = channel;
	}
	
	public void setChannelArr(String channel_arr){
		this.channel_arr = channel_arr;
	}
	
	public void setComment(String comment){
		this.comment = comment;
	}
	
	public void setCookName(String cook_name){
		this.cook_name = cook_name;
	}
	
	public void setCookTime(String cooktime){
		this.cooktime = cooktime;
	}
	
	public void setCostPrice(String cost_price){
		this.cost_price = cost_price;
	}
	
	public void setCraftwork(String craftwork){
		this.craftwork = craftwork;
	}
	
	public void setFlList(ArrayList<CookBookFLBean> fl_list){
		this.fl_list = fl_list;
	}
	
	public void setFlavor(String flavor){
		this.flavor = flavor;
	}
	
	public void setFollow(String follow){
		this.follow = follow;
	}
	
	public void setId(String id){
		this.id = id;
	}
	
	public void setIntroduction(String introduction){
		this.introduction = introduction;
	}
	
	public void setMainimg(String mainimg){
		this.mainimg = mainimg;
	}
	
	public void setPrice(String price){
		this.price = price;
	}
	
	public void setProductDosage(String product_dosage){
		this.product_dosage = product_dosage;
	}
	
	public void setProductIds(String product_ids){
		this.product_ids = product_ids;
	}
	
	public void setProductList(ArrayList<CookBookProductBean> product_list){
		this.product_list = product_list;
	}
	
	public void setRank(String rank){
		this.rank = rank;
	}
	
	public void setTitle(String title){
		this.title = title;
	}
	
	public void setTypeIds(String type_ids){
		this.type_ids = type_ids;
	}
	
	public void setdoUrl(String doUrl){
		this.doUrl = doUrl;
	}
}
