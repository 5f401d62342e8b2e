/*
 * Maps each element of the "unit" array in a CookBookProductBean: five strings read by Gson from
 * "guige", "id", "unit_id", "unit_name" and "unit_price". The accessors use the lower-case field
 * names, for example getunit_price, and only read or replace a field.
 */
package com.jalmetor.asianfishingport.bean;

import com.google.gson.annotations.SerializedName;

public class CookBookProductUnitBean {

    @SerializedName("guige")
    private String guige;
	@SerializedName("id")
    private String id;
    @SerializedName("unit_id")
    private String unit_id;
    @SerializedName("unit_name")
    private String unit_name;
    /**
     * Held as a String, so a price the JSON sends either as a number or as a quoted value is
     * stored in its text form.
     */
    @SerializedName("unit_price")
    private String unit_price;
    
    public String getId(){
        return id;
    }
    
    public String getguige(){
        return guige;
    }
    
    public String getunit_id(){
        return unit_id;
    }
    
    public String getunit_name(){
        return unit_name;
    }
    
    public String getunit_price(){
        return unit_price;
    }
    
    public void setId(String id){
        this.id = id;
    }
    
    public void setguige(String guige){
        this.guige = guige;
    }
    
    public void setunit_id(String unit_id){
        this.unit_id = unit_id;
    }
    
    public void setunit_name(String unit_name){
        this.unit_name = unit_name;
    }
    
    public void setunit_price(String unit_price){
        this.unit_price = unit_price;
    }
}
