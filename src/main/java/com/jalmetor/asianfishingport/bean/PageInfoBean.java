/*
 * Carries one JSON object read by Gson, with each annotated key filling one String field through
 * plain accessors. Unlike OrderProductListBean and ProductListBean it is not Serializable, so Java
 * serialization of an instance throws NotSerializableException.
 */
package com.jalmetor.asianfishingport.bean;

import com.google.gson.annotations.SerializedName;

public class PageInfoBean {
	@SerializedName("id")
	private String id;
	@SerializedName("lead_img")
	private String lead_img;
	@SerializedName("outtime")
	private String outtime;
	/**
	 * The four per_page_ values are kept as text, so any numeric use must parse them first. A
	 * missing key leaves null.
	 */
	@SerializedName("per_page_follow")
	private String per_page_follow;
	@SerializedName("per_page_myord")
	private String per_page_myord;
	@SerializedName("per_page_often")
	private String per_page_often;
	@SerializedName("per_page_pro")
	private String per_page_pro;
	/**
	 * reg_on uses the same JSON key as the only field of PhoneCodeStateBean, so the same key in a
	 * response can fill either class.
	 */
	@SerializedName("reg_on")
	private String reg_on;
	@SerializedName("type")
	private String type;
	
	public String getId() {
		return id;
	}
	public String getLead_img() {
		return lead_img;
	}
	public String getOuttime() {
		return outtime;
	}
	public String getPer_page_follow() {
		return per_page_follow;
	}
	public String getPer_page_myord() {
		return per_page_myord;
	}
	public String getPer_page_often() {
		return per_page_often;
	}
	public String getPer_page_pro() {
		return per_page_pro;
	}
	public String getReg_on() {
		return reg_on;
	}
	public String getType() {
		return type;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLead_img(String lead_img) {
		this.lead_img = lead_img;
	}
	public void setOuttime(String outtime) {
		this.outtime = outtime;
	}
	public void setPer_page_follow(String per_page_follow) {
		this.per_page_follow = per_page_follow;
	}
	
	public void setPer_page_myord(String per_page_myord) {
		this.per_page_myord = per_page_myord;
	}
	public void setPer_page_often(String per_page_often) {
		this.per_page_often = per_page_often;
	}
	public void setPer_page_pro(String per_page_pro) {
		this.per_page_pro = per_page_pro;
	}
	public void setReg_on(String reg_on) {
		this.reg_on = reg_on;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	

}
