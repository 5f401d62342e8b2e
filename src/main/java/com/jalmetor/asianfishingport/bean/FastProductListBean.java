/*
 * Maps one entry of FastOrderBean's list into twelve string fields: several price values
 * ("aprice", "normalprice", "price", "zprice"), a count "pcount", and identifiers such as
 * "order_id", "product_id" and "customer_id". Gson assigns each field straight from its matching
 * key, and the accessors only get or replace a field; nothing here relates the prices to each
 * other or to the count.
 */
package com.jalmetor.asianfishingport.bean;

import com.google.gson.annotations.SerializedName;

public class FastProductListBean {

	/**
	 * The four price strings sit side by side with no rule in this class about which one applies;
	 * each is stored exactly as the JSON sends it.
	 */
	@SerializedName("aprice")
    private String aprice;
    /**
     * Each identifier is a String, so comparisons must use equals rather than ==, and numeric ids
     * in the JSON arrive in their text form.
     */
    @SerializedName("customer_id")
    private String customer_id;
    @SerializedName("guige")
    private String guige;
    @SerializedName("name")
    private String name;
    @SerializedName("normalprice")
    private String normalprice;
    @SerializedName("order_id")
    private String order_id;
    /**
     * The count is text; quantity arithmetic needs it parsed first, and null or non-numeric text
     * must be handled by the caller.
     */
    @SerializedName("pcount")
    private String pcount;
    @SerializedName("pno")
    private String pno;
    @SerializedName("price")
    private String price;
    @SerializedName("product_id")
    private String product_id;
    @SerializedName("tuijian")
    private String tuijian;
    @SerializedName("zprice")
    private String zprice;
    
    public String getAprice(){
        return aprice;
    }
    
    public String getCustomer_id(){
        return customer_id;
    }
    
    public String getGuige(){
        return guige;
    }
    
    public String getName(){
        return name;
    }
    
    public String getNormalprice(){
        return normalprice;
    }
    
    public String getOrder_id(){
        return order_id;
    }
    
    public String getPcount(){
        return pcount;
    }
    
    public String getPno(){
        return pno;
    }
    
    public String getPrice(){
        return price;
    }
    
    public String getProduct_id(){
        return product_id;
    }
    
    public String getTuijian(){
        return tuijian;
    }
    
    public String getZprice(){
        return zprice;
    }
    
    public void setAprice(String aprice){
        this.aprice = aprice;
    }
    
    public void setCustomer_id(String customer_id){
        this.customer_id = customer_id;
    }
    
    public void setGuige(String guige){
        this.guige = guige;
    }
    
    public void setName(String name){
        this.name = name;
    }
    
    public void setNormalprice(String normalprice){
        this.normalprice = normalprice;
    }
    
    public void setOrder_id(String order_id){
        this.order_id = order_id;
    }
    
    public void setPcount(String pcount){
        this.pcount = pcount;
    }
    
    public void setPno(String pno){
        this.pno = pno;
    }
    
    public void setPrice(String price){
        this.price = price;
    }
    
    public void setProduct_id(String product_id){
        this.product_id = product_id;
    }
    
    public void setTuijian(String tuijian){
        this.tuijian = tuijian;
    }
    
    public void setZprice(String zprice){
        this.zprice = zprice;
    }
}
