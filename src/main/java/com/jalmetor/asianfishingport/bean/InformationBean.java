/*
 * Read-only Gson target for contact details. The five String fields are filled from the JSON keys
 * in their annotations and stay null for any key the response leaves out.
 */
package com.jalmetor.asianfishingport.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 个人信息：联系人、手机、传真、地址、邮箱
 */
public class InformationBean {

	@SerializedName("contact")
	private String contact;
	@SerializedName("mobile")
	private String mobile;
	@SerializedName("fax")
	private String fax;
	@SerializedName("address")
	private String address;
	@SerializedName("email")
	private String email;

	public String getContact(){
		return contact;
	}

	public String getMobile(){
		return mobile;
	}

	public String getFax(){
		return fax;
	}

	public String getAddress(){
		return address;
	}

	public String getEmail(){
		return email;
	}
}
