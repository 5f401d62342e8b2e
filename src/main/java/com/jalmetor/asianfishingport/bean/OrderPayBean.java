/*
 * Holds a payment reply as Gson parses it: the payment method selectors, a list of bank entries,
 * the order id, and the gateway form fields that end with a signature string and payer details.
 * All values are text except the bank list. The class only stores and returns these values,
 * leaving callers to pick fields out and pass them on.
 */
package com.jalmetor.asianfishingport.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderPayBean {

    /**
     * paymenttype, order_paymenttype, side_paymenttype and payType come from four different keys;
     * none of them is derived from another.
     */
    @SerializedName("paymenttype")
    private String paymenttype;//支付方式(pay为拉卡拉 alipay支付宝 wechat微信)
    /**
     * Stays null when the reply has no "asa_bank" key.
     */
    @SerializedName("asa_bank")
    private ArrayList<BankListBean> asa_bank;//银行列表
    /**
     * pid and orderId are separate keys, and this class never copies one into the other.
     */
    @SerializedName("pid")
    private String pid;//订单号
    @SerializedName("side_paymenttype")
    private String side_paymenttype;//微信支付用
    @SerializedName("order_paymenttype")
    private String order_paymenttype;//支付平台
    /**
     * The gateway fields from here to signMsg use camelCase keys, and Gson matches key names
     * case-sensitively, so every annotation value must match the reply character for character.
     */
    @SerializedName("inputCharset")
    private String inputCharset;//字符集编码
    @SerializedName("merchantAcctId")
    private String merchantAcctId;//商户号
    @SerializedName("pageUrl")
    private String pageUrl;//页面返回地址
    @SerializedName("bgUrl")
    private String bgUrl;//后台通知地址
    @SerializedName("version")
    private String version;//版本号
    @SerializedName("language")
    private String language;//网关语言版本
    @SerializedName("signType")
    private String signType;//签名类型
    @SerializedName("payType")
    private String payType;//支付方式
    @SerializedName("bankId")
    private String bankId;//银行业务 支付信息
    @SerializedName("orderId")
    private String orderId;//商户订单号
    @SerializedName("orderTime")
    private String orderTime;//商户订单时间
    /**
     * The amount is kept as raw text, with no unit or decimal conversion.
     */
    @SerializedName("orderAmount")
    private String orderAmount;//订单金额
    @SerializedName("productName")
    private String productName;//商品名称
    @SerializedName("productNum")
    private String productNum;//商品数量
    @SerializedName("productId")
    private String productId;//产品编码
    @SerializedName("productDesc")
    private String productDesc;//产品描述
    /**
     * ext1 and ext2 are passed through as received, and nothing here interprets them.
     */
    @SerializedName("ext1")
    private String ext1;//拓展1
    @SerializedName("ext2")
    private String ext2;//拓展2
    @SerializedName("payerContact")
    private String payerContact;//联系方式
    @SerializedName("payerContactType")
    private String payerContactType;//联系方式类型
    /**
     * redoFlag is only stored; this class does nothing to block a repeat submit.
     */
    @SerializedName("redoFlag")
    private String redoFlag;//同一订单禁止重复提交标志
    @SerializedName("customer_type")
    private String customer_type;//银行类型
    /**
     * signMsg is kept exactly as received and nothing here computes or checks it, so changing
     * other fields after parsing leaves signMsg as it was.
     */
    @SerializedName("signMsg")
    private String signMsg;//签名字符串
    @SerializedName("address")
    private String address;//地址
    /**
     * payerName sits with address and payerContact at the end of the reply mapping, and all three
     * are plain text.
     */
    @SerializedName("payerName")
    private String payerName;//支付人名字

    public String getAddress() {
        return address;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this bean.
     */
    public ArrayList<BankListBean> getAsa_bank() {
        return asa_bank;
    }

    public String getBankId() {
        return bankId;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public String getCustomer_type() {
        return customer_type;
    }

    public String getExt1() {
        return ext1;
    }

    public String getExt2() {
        return ext2;
    }

    public String getInputCharset() {
        return inputCharset;
    }

    public String getLanguage() {
        return language;
    }

    public String getMerchantAcctId() {
        return merchantAcctId;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOrder_paymenttype() {
        return order_paymenttype;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayerContact() {
        return payerContact;
    }

    public String getPayerContactType() {
        return payerContactType;
    }

    public String getPayerName() {
        return payerName;
    }

    public String getPaymenttype() {
        return paymenttype;
    }

    public String getPid() {
        return pid;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductNum() {
        return productNum;
    }

    public String getRedoFlag() {
        return redoFlag;
    }

    public String getSide_paymenttype() {
        return side_paymenttype;
    }

    /**
     * Returns the signature text unchanged, or null when the key was absent.
     */
    public String getSignMsg() {
        return signMsg;
    }

    public String getSignType() {
        return signType;
    }

    public String getVersion() {
        return version;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Stores the caller's list reference rather than a copy.
     */
    public void setAsa_bank(ArrayList<BankListBean> asa_bank) {
        this.asa_bank = asa_bank;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public void setCustomer_type(String customer_type) {
        this.customer_type = customer_type;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public void setInputCharset(String inputCharset) {
        this.inputCharset = inputCharset;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMerchantAcctId(String merchantAcctId) {
        this.merchantAcctId = merchantAcctId;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOrder_paymenttype(String order_paymenttype) {
        this.order_paymenttype = order_paymenttype;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayerContact(String payerContact) {
        this.payerContact = payerContact;
    }

    public void setPayerContactType(String payerContactType) {
        this.payerContactType = payerContactType;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public void setPaymenttype(String paymenttype) {
        this.paymenttype = paymenttype;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public void setRedoFlag(String redoFlag) {
        this.redoFlag = redoFlag;
    }

    public void setSide_paymenttype(String side_paymenttype) {
        this.side_paymenttype = side_paymenttype;
    }

    /**
     * Replaces the signature without looking at any other field.
     */
    public void setSignMsg(String signMsg) {
        this.signMsg = signMsg;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    /**
     * version is replaced as given, like every other gateway field here.
     */
    public void setVersion(String version) {
        this.version = version;
    }
}
