/*
 * Wraps a "customer_type" string and a "list" array that Gson turns into
 * MyCollectionProductListBean objects; an absent "list" leaves getList returning null rather than
 * an empty list.
 */
package com.jalmetor.asianfishingport.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MyCollectionBean {

	@SerializedName("customer_type")
    private String customer_type;
    @SerializedName("list")
    private ArrayList<MyCollectionProductListBean> list;
    
    public String getCustomer_type(){
        return customer_type;
    }
    
    public ArrayList<MyCollectionProductListBean> getList(){
        return list;
    }
    
    public void setCustomer_type(String customer_type){
        this.customer_type = customer_type;
    }
    
    public void setList(ArrayList<MyCollectionProductListBean> list){
        this.list = list;
    }
	
}
