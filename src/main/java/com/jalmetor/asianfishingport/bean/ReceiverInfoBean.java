/*
 * Holds one JSON object of receiver and account details read by Gson, with one String field per
 * annotated key. Its accessors neither check nor convert values. Province, city and district each
 * come as a pair: a value field and a matching _name field.
 */
package com.jalmetor.asianfishingport.bean;

import com.google.gson.annotations.SerializedName;

public class ReceiverInfoBean {
	@SerializedName("account")
	private String account;
	/**
	 * city and city_name are set independently, so changing one through its setter leaves the
	 * other as it was. Both must be set together to stay consistent.
	 */
	@SerializedName("city")
	private String city;
	@SerializedName("city_name")
	private String city_name;
	@SerializedName("district")
	private String district;
	@SerializedName("district_name")
	private String district_name;
	/**
	 * freezemoney is a string: a JSON number is stored as its text and must be parsed before any
	 * arithmetic.
	 */
	@SerializedName("freezemoney")
	private String freezemoney;
	@SerializedName("province")
	private String province;
	@SerializedName("province_name")
	private String province_name;
	@SerializedName("receiveaddress")
	private String receiveaddress;
	@SerializedName("receiver")
	private String receiver;
	@SerializedName("receivertel")
	private String receivertel;
	/**
	 * type is not limited to any set of values in this class. Any string is kept, or null when the
	 * key is missing.
	 */
	@SerializedName("type")
	private String type;
	
	public String getAccount() {
		return account;
	}
	public String getCity() {
		return city;
	}
	public String getCity_name() {
		return city_name;
	}
	public String getDistrict() {
		return district;
	}
	public String getDistrict_name() {
		return district_name;
	}
	public String getFreezemoney() {
		return freezemoney;
	}
	public String getProvince() {
		return province;
	}
	public String getProvince_name() {
		return province_name;
	}
	public String getReceiveaddress() {
		return receiveaddress;
	}
	public String getReceiver() {
		return receiver;
	}
	public String getReceivertel() {
		return receivertel;
	}
	public String getType() {
		return type;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	public void setDistrict_name(String district_name) {
		this.district_name = district_name;
	}
	public void setFreezemoney(String freezemoney) {
		this.freezemoney = freezemoney;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}
	public void setReceiveaddress(String receiveaddress) {
		this.receiveaddress = receiveaddress;
	}
	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}
	public void setReceivertel(String receivertel) {
		this.receivertel = receivertel;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	

}
