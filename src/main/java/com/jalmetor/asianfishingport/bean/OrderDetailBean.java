/*
 * Bundles one order's detail reply: a nested order info object, the list of ordered products, two
 * count fields and three region names. Gson fills the whole tree in one pass, and callers then
 * reach into each part through the getters.
 */
package com.jalmetor.asianfishingport.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderDetailBean {

    @SerializedName("orderinfo")
    private OrderInfoBean orderinfo;//订单详情
    @SerializedName("ordprolist")
    private ArrayList<OrderProductListBean> ordprolist;//产品列表
    private String pcount_all;//产品数量
    private String pcount_orther;
    /**
     * These three name keys sit beside orderinfo rather than inside it, and this class never
     * reconciles them with the province, city and district fields of OrderInfoBean.
     */
    @SerializedName("province_name")
    private String province_name;
    @SerializedName("city_name")
    private String city_name;
    @SerializedName("district_name")
    private String district_name;

    public String getCity_name() {
        return city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public OrderInfoBean getOrderinfo() {
        return orderinfo;
    }

    /**
     * Returns the live list, or null when the reply had no "ordprolist" key.
     */
    public ArrayList<OrderProductListBean> getOrdprolist() {
        return ordprolist;
    }

    public String getPcount_all() {
        return pcount_all;
    }

    public String getPcount_orther() {
        return pcount_orther;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public void setOrderinfo(OrderInfoBean orderinfo) {
        this.orderinfo = orderinfo;
    }

    public void setOrdprolist(ArrayList<OrderProductListBean> ordprolist) {
        this.ordprolist = ordprolist;
    }

    public void setPcount_all(String pcount_all) {
        this.pcount_all = pcount_all;
    }

    public void setPcount_orther(String pcount_orther) {
        this.pcount_orther = pcount_orther;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }
}
