/*
 * Holds one product entry that Gson parses from a reply: a handful of plain string fields, a list
 * of unit entries, and a client-side count that starts at one. Callers read and change the entry
 * through its getters and setters, which do nothing beyond field access.
 */
package com.jalmetor.asianfishingport.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MyCollectionProductListBean {

    @SerializedName("id")
    private String id;
    @SerializedName("pno")
    private String pno;
    @SerializedName("name")
    private String name;
    @SerializedName("price")
    private String price;
    @SerializedName("perunit")
    private String perunit;//规格
    @SerializedName("mainimg")
    private String mainimg;
    @SerializedName("unit_id")
    private String unit_id;

    /**
     * The JSON key is "unit" but the field is unit_list, so only the annotation value decides
     * which key Gson reads.
     */
    @SerializedName("unit")
    private ArrayList<UnitListBean> unit_list;

    private String number = "1";

    public String getId() {
        return id;
    }

    public String getMainimg() {
        return mainimg;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getPerunit() {
        return perunit;
    }

    public String getPno() {
        return pno;
    }

    public String getPrice() {
        return price;
    }

    public String getUnit_id() {
        return unit_id;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this bean. It is null
     * when the reply had no "unit" key.
     */
    public ArrayList<UnitListBean> getUnit_list() {
        return unit_list;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMainimg(String mainimg) {
        this.mainimg = mainimg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPerunit(String perunit) {
        this.perunit = perunit;
    }

    public void setPno(String pno) {
        this.pno = pno;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list are
     * visible here too.
     */
    public void setUnit_list(ArrayList<UnitListBean> unit_list) {
        this.unit_list = unit_list;
    }
}
