/*
 * Maps the single JSON key reg_on to a String through Gson; a response without that key leaves it
 * null.
 */
package com.jalmetor.asianfishingport.bean;

import com.google.gson.annotations.SerializedName;

public class PhoneCodeStateBean {
	@SerializedName("reg_on")
	private String reg_on;

	public String getReg_on() {
		return reg_on;
	}

	public void setReg_on(String reg_on) {
		this.reg_on = reg_on;
	}
	

}
