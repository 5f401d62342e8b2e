/*
 * Holds the flat record of one order, which OrderDetailBean receives under its "orderinfo" key.
 * Gson fills it with amounts, points, address and receiver data, delivery and carrier codes, depot
 * ids, exchange-rate text and step values. Every field is a String and every method is plain field
 * access, so any parsing, arithmetic or code lookup happens in the callers.
 */
package com.jalmetor.asianfishingport.bean;

import com.google.gson.annotations.SerializedName;

public class OrderInfoBean {

    /**
     * Because all fields are String, numeric and flag values arrive as text; a JSON 0 in is_pay is
     * stored as "0", and a missing key gives null.
     */
    @SerializedName("logistics_id")
    private String logistics_id;//物流单号
    @SerializedName("id")
    private String id;//订单id
    @SerializedName("wline")
    private String wline;//物流方式
    @SerializedName("customer_id")
    private String customer_id;//客户ID
    /**
     * price, oldprice, rebate and freight are independent text values. Nothing here computes one
     * from another, so a caller that parses "100.00" and "90.00" to show a 10.00 saving must also
     * handle null or non-numeric text itself.
     */
    @SerializedName("price")
    private String price;//支付金额
    @SerializedName("oldprice")
    private String oldprice;//折扣前
    @SerializedName("rebate")
    private String rebate;//折扣
    @SerializedName("ointegral")
    private String ointegral;//使用积分
    @SerializedName("pintegral")
    private String pintegral;//获得积分
    @SerializedName("paymenttype")
    private String paymenttype;//支付方式
    @SerializedName("is_pay")
    private String is_pay;//是否支付
    /**
     * These three keys are separate from the province_name, city_name and district_name keys that
     * OrderDetailBean reads one level up, and each set is stored as sent.
     */
    @SerializedName("province")
    private String province;//所在省
    @SerializedName("city")
    private String city;//所在市
    @SerializedName("district")
    private String district;//所在区县
    @SerializedName("address")
    private String address;//详细收货地址
    @SerializedName("tel")
    private String tel;//收货人电话
    @SerializedName("receiver")
    private String receiver;//收货人姓名
    @SerializedName("remark")
    private String remark;//备注
    @SerializedName("freight")
    private String freight;//运费
    @SerializedName("adddate")
    private String adddate;//时间
    @SerializedName("ischeck")
    private String ischeck;//是否过账
    @SerializedName("isps")
    private String isps;//是否已配送
    @SerializedName("isoneself")
    private String isoneself;//是否已自提
    /**
     * The delivery code is held as text, so comparisons must be against strings such as "0", not
     * ints; writing "0".equals(iswl) also avoids a NullPointerException when the key is absent.
     */
    @SerializedName("iswl")
    private String iswl;//物流 客户是否自提。 0为客户自提，1为公司送货，2为物流。
    /**
     * iszp is another text flag with no mapping in this class.
     */
    @SerializedName("iszp")
    private String iszp;
    @SerializedName("sort")
    private String sort;//排序
    @SerializedName("isfcheck")
    private String isfcheck;//是否过顺风账
    @SerializedName("isprice")
    private String isprice;//是否结算
    @SerializedName("ordertype")
    private String ordertype;//订单类型
    @SerializedName("print")
    private String print;//打印
    @SerializedName("ctime")
    private String ctime;//调用顺风接口时间
    /**
     * father_id is only an id string; this class holds no link to a parent object.
     */
    @SerializedName("father_id")
    private String father_id;//父订单 id
    /**
     * The zero test is a text test here: a JSON 0 arrives as "0", while a missing key leaves null,
     * which is neither the zero nor the non-zero case.
     */
    @SerializedName("effectietime")
    private String effectietime;//订单生效时间，0 未生效 非0 生效
    @SerializedName("arriveday")
    private String arriveday;//收货 时间
    @SerializedName("gathering")
    private String gathering;//收款方式
    /**
     * Like the other flags, the split state is "0" or "1" as text and null when absent.
     */
    @SerializedName("is_split")
    private String is_split;//是否已拆单 0 为未拆单 1 为已拆单
    @SerializedName("from_depot")
    private String from_depot;//配送仓库ID
    @SerializedName("to_depot")
    private String to_depot;//到货仓库ID
    /**
     * The carrier mode is a text code, so a check for road transport compares with "0", the same
     * way iswl is checked.
     */
    @SerializedName("carrier")
    private String carrier;//承运方式 0 公路  1 空运 2 海运
    @SerializedName("carno")
    private String carno;//车牌号
    @SerializedName("carrier_mobile")
    private String carrier_mobile;//承运人电话
    /**
     * ratio and ratiofrom are stored apart, and nothing here applies one to the other or to any
     * amount.
     */
    @SerializedName("ratio")
    private String ratio;//人民币折合率
    @SerializedName("ratiofrom")
    private String ratiofrom;//折算单位1/100 or 1/10000
    /**
     * hideremark is a separate key from remark, and each is read on its own.
     */
    @SerializedName("hideremark")
    private String hideremark;
    @SerializedName("end_paytime")
    private String end_paytime;//支付结束时间
    /**
     * side_paymenttype is parsed from its own key and does not change or depend on paymenttype.
     */
    @SerializedName("side_paymenttype")
    private String side_paymenttype;
    /**
     * step and step_status are two separate keys, and no code in this class ties one value to the
     * other.
     */
    @SerializedName("step")
    private String step;
    @SerializedName("step_status")
    private String step_status;
    /**
     * receiv_time is its own key, distinct from arriveday.
     */
    @SerializedName("receiv_time")
    private String receiv_time;

    /**
     * The getters return fields exactly as Gson left them, so each one can return null for a key
     * the reply did not send.
     */
    public String getAdddate() {
        return adddate;
    }

    public String getAddress() {
        return address;
    }

    public String getArriveday() {
        return arriveday;
    }

    public String getCarno() {
        return carno;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getCarrier_mobile() {
        return carrier_mobile;
    }

    public String getCity() {
        return city;
    }

    public String getCtime() {
        return ctime;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getDistrict() {
        return district;
    }

    public String getEffectietime() {
        return effectietime;
    }

    public String getEnd_paytime() {
        return end_paytime;
    }

    public String getFather_id() {
        return father_id;
    }

    public String getFreight() {
        return freight;
    }

    public String getFrom_depot() {
        return from_depot;
    }

    public String getGathering() {
        return gathering;
    }

    public String getHideremark() {
        return hideremark;
    }

    public String getId() {
        return id;
    }

    public String getIs_pay() {
        return is_pay;
    }

    public String getIs_split() {
        return is_split;
    }

    public String getIscheck() {
        return ischeck;
    }

    public String getIsfcheck() {
        return isfcheck;
    }

    public String getIsoneself() {
        return isoneself;
    }

    public String getIsprice() {
        return isprice;
    }

    public String getIsps() {
        return isps;
    }

    /**
     * Returns the raw code text, with no check that it is one of the listed values.
     */
    public String getIswl() {
        return iswl;
    }

    public String getIszp() {
        return iszp;
    }

    public String getLogistics_id() {
        return logistics_id;
    }

    public String getOintegral() {
        return ointegral;
    }

    public String getOldprice() {
        return oldprice;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public String getPaymenttype() {
        return paymenttype;
    }

    public String getPintegral() {
        return pintegral;
    }

    public String getPrice() {
        return price;
    }

    public String getPrint() {
        return print;
    }

    public String getProvince() {
        return province;
    }

    public String getRatio() {
        return ratio;
    }

    public String getRatiofrom() {
        return ratiofrom;
    }

    public String getRebate() {
        return rebate;
    }

    public String getReceiv_time() {
        return receiv_time;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getRemark() {
        return remark;
    }

    public String getSide_paymenttype() {
        return side_paymenttype;
    }

    public String getSort() {
        return sort;
    }

    public String getStep() {
        return step;
    }

    public String getStep_status() {
        return step_status;
    }

    public String getTel() {
        return tel;
    }

    public String getTo_depot() {
        return to_depot;
    }

    public String getWline() {
        return wline;
    }

    /**
     * The setters assign without validation, so any text, including null or an empty string,
     * replaces the parsed value.
     */
    public void setAdddate(String adddate) {
        this.adddate = adddate;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArriveday(String arriveday) {
        this.arriveday = arriveday;
    }

    public void setCarno(String carno) {
        this.carno = carno;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setCarrier_mobile(String carrier_mobile) {
        this.carrier_mobile = carrier_mobile;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setEffectietime(String effectietime) {
        this.effectietime = effectietime;
    }

    public void setEnd_paytime(String end_paytime) {
        this.end_paytime = end_paytime;
    }

    public void setFather_id(String father_id) {
        this.father_id = father_id;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setFrom_depot(String from_depot) {
        this.from_depot = from_depot;
    }

    public void setGathering(String gathering) {
        this.gathering = gathering;
    }

    public void setHideremark(String hideremark) {
        this.hideremark = hideremark;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_pay(String is_pay) {
        this.is_pay = is_pay;
    }

    public void setIs_split(String is_split) {
        this.is_split = is_split;
    }

    public void setIscheck(String ischeck) {
        this.ischeck = ischeck;
    }

    public void setIsfcheck(String isfcheck) {
        this.isfcheck = isfcheck;
    }

    public void setIsoneself(String isoneself) {
        this.isoneself = isoneself;
    }

    public void setIsprice(String isprice) {
        this.isprice = isprice;
    }

    public void setIsps(String isps) {
        this.isps = isps;
    }

    /**
     * Changing iswl here does not touch the related delivery flags such as isps and isoneself.
     */
    public void setIswl(String iswl) {
        this.iswl = iswl;
    }

    public void setIszp(String iszp) {
        this.iszp = iszp;
    }

    public void setLogistics_id(String logistics_id) {
        this.logistics_id = logistics_id;
    }

    public void setOintegral(String ointegral) {
        this.ointegral = ointegral;
    }

    public void setOldprice(String oldprice) {
        this.oldprice = oldprice;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public void setPaymenttype(String paymenttype) {
        this.paymenttype = paymenttype;
    }

    public void setPintegral(String pintegral) {
        this.pintegral = pintegral;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrint(String print) {
        this.print = print;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setRatiofrom(String ratiofrom) {
        this.ratiofrom = ratiofrom;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public void setReceiv_time(String receiv_time) {
        this.receiv_time = receiv_time;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSide_paymenttype(String side_paymenttype) {
        this.side_paymenttype = side_paymenttype;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * Setting step leaves step_status as it was; the two are updated independently.
     */
    public void setStep(String step) {
        this.step = step;
    }

    public void setStep_status(String step_status) {
        this.step_status = step_status;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTo_depot(String to_depot) {
        this.to_depot = to_depot;
    }

    public void setWline(String wline) {
        // wline is replaced as given, like every other field in this class.
        this.wline = wline;
    }
}
