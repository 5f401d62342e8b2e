/*
 * Holds one order row of a list reply, made of an id, an amount, a date, a settled flag, a step
 * value and the nested product rows, with plain getters and setters and no logic.
 */
package com.jalmetor.asianfishingport.bean;

import java.util.ArrayList;

public class MyOrderListBean {

    private String order_id;
    private String price;
    private String adddate;//时间
    private String isprice;//是否结算
    /**
     * Stays null when the reply has no such key, so callers must check for null before looping
     * over it.
     */
    private ArrayList<ProductListBean> product_list;//产品列表
    private String step;

    public String getAdddate() {
        return adddate;
    }

    public String getIsprice() {
        return isprice;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPrice() {
        return price;
    }

    public ArrayList<ProductListBean> getProduct_list() {
        return product_list;
    }

    public String getStep() {
        return step;
    }

    public void setAdddate(String adddate) {
        this.adddate = adddate;
    }

    public void setIsprice(String isprice) {
        this.isprice = isprice;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProduct_list(ArrayList<ProductListBean> product_list) {
        this.product_list = product_list;
    }

    public void setStep(String step) {
        this.step = step;
    }
}
