/*
 * Maps one JSON object that combines a nested "customer_info" object, parsed into
 * ReceiverInfoBean, a "product_list" array of TrolleyListBean entries, and several totals and
 * charges held as strings. Gson builds the nested object and the list in the same pass as the
 * outer fields, so a shape mismatch in either fails the whole parse.
 */
package com.jalmetor.asianfishingport.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MakeSureBean {

	@SerializedName("customer_info")
	private ReceiverInfoBean customer_info;
	@SerializedName("customer_type")
	private String customer_type;
	/**
	 * Freight, rebate and the totals are stored exactly as sent; the class computes nothing, so
	 * total_price and zong_price are not checked against product_list or against each other.
	 */
	@SerializedName("freight")
	private String freight;
	@SerializedName("product_list")
	private ArrayList<TrolleyListBean> product_list;
	@SerializedName("rebate")
	private String rebate;
	/**
	 * Text like the other totals; a missing key gives null, which callers must handle before
	 * parsing.
	 */
	@SerializedName("total_count")
	private String total_count;
	@SerializedName("total_other")
	private String total_other;
	@SerializedName("total_price")
	private String total_price;
	@SerializedName("zong_price")
	private String zong_price;
	
	public ReceiverInfoBean getCustomer_info(){
		return customer_info;
	}
	
	public String getCustomer_type(){
		return customer_type;
	}
	
	public String getFreight(){
		return freight;
	}
	
	public ArrayList<TrolleyListBean> getProduct_list(){
		return product_list;
	}
	
	public String getRebate(){
		return rebate;
	}
	
	public String getTotal_count(){
		return total_count;
	}
	
	public String getTotal_other(){
		return total_other;
	}
	
	public String getTotal_price(){
		return total_price;
	}
	
	public String getZong_price(){
		return zong_price;
	}
	
	public void setCustomer_info(ReceiverInfoBean customer_info){
		this.customer_info = customer_info;
	}
	
	public void setCustomer_type(String customer_type){
		this.customer_type = customer_type;
	}
	
	public void setFreight(String freight){
		this.freight = freight;
	}
	
	public void setProduct_list(ArrayList<TrolleyListBean> product_list){
		this.product_list = product_list;
	}
	
	public void setRebate(String rebate){
		this.rebate = rebate;
	}
	
	public void setTotal_count(String total_count){
		this.total_count = total_count;
	}
	
	public void setTotal_other(String total_other){
		this.total_other = total_other;
	}
	
	public void setTotal_price(String total_price){
		this.total_price = total_price;
	}
	
	public void setZong_price(String zong_price){
		this.zong_price = zong_price;
	}
}
