/*
 * Carries the "order_id", "paymenttype" and "useaccount" strings that Gson reads from a JSON
 * response, and implements Serializable so the same object can also go through Java object
 * serialization.
 */
package com.jalmetor.asianfishingport.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreateOrderBean implements Serializable{

	/**
	 * Fixed at 1L; Java serialization checks this value when reading a stored or transferred copy,
	 * so keep it in step with changes to the field layout.
	 */
	private static final long serialVersionUID = 1L;
	
	@SerializedName("order_id")
    private String order_id;
    @SerializedName("paymenttype")
    private String paymenttype;
    @SerializedName("useaccount")
    private String useaccount;
    
    public String getOrder_id(){
        return order_id;
    }
    
    public String getPaymenttype(){
        return paymenttype;
    }
    
    public String getUseaccount(){
        return useaccount;
    }
    
    public void setOrder_id(String order_id){
        this.order_id = order_id;
    }
    
    public void setPaymenttype(String paymenttype){
        this.paymenttype = paymenttype;
    }
    
    public void setUseaccount(String useaccount){
        this.useaccount = useaccount;
    }
}
