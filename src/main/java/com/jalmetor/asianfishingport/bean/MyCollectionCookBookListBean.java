/*
 * Holds one record from a list reply, of the kind that carries a title, an author name, prep and
 * cook times and dosage text, as Gson fills it. Each @SerializedName key in the JSON object goes
 * into the private field with the same name. The getters and setters then read and write those
 * fields directly, with no checks or conversion, so whatever the reply sent is exactly what
 * callers see.
 */
package com.jalmetor.asianfishingport.bean;

import com.google.gson.annotations.SerializedName;

public class MyCollectionCookBookListBean {

    /**
     * Every field is a String, and Gson's string adapter also accepts JSON numbers and booleans
     * and keeps their text, so a price of 12.5 is stored as "12.5". A key that is missing or null
     * in the reply leaves the field null.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("user_id")
    private String user_id;
    @SerializedName("channel")
    private String channel;
    @SerializedName("ware_id")
    private String ware_id;
    @SerializedName("price")
    private String price;
    @SerializedName("cost_price")
    private String cost_price;
    @SerializedName("title")
    private String title;
    /**
     * type_ids and product_ids are single strings, not arrays, so callers must split out any list
     * they hold. A JSON array under either key would make Gson fail, because it expects a string
     * here.
     */
    @SerializedName("type_ids")
    private String type_ids;
    @SerializedName("product_ids")
    private String product_ids;
    /**
     * product_dosage is one string as well, so any pairing between its parts and the entries of
     * product_ids happens outside this class.
     */
    @SerializedName("product_dosage")
    private String product_dosage;
    @SerializedName("accessories")
    private String accessories;
    @SerializedName("craftwork")
    private String craftwork;
    @SerializedName("flavor")
    private String flavor;
    @SerializedName("attribute")
    private String attribute;//口味
    @SerializedName("introduction")
    private String introduction;
    @SerializedName("mainimg")
    private String mainimg;
    @SerializedName("cook_name")
    private String cook_name;//作者
    @SerializedName("preparetime")
    private String preparetime;//制作时间
    @SerializedName("cooktime")
    private String cooktime;//烹饪时间
    @SerializedName("status")
    private String status;
    @SerializedName("comment")
    private String comment;
    @SerializedName("adddate")
    private String adddate;//发布时间
    @SerializedName("rank")
    private String rank;

    /**
     * Gson fills the fields by reflection and never calls these accessors, so their names,
     * including the all-lowercase part after get, play no part in parsing.
     */
    public String getId() {
        return id;
    }

    public String getaccessories() {
        return accessories;
    }

    public String getadddate() {
        return adddate;
    }

    public String getattribute() {
        return attribute;
    }

    public String getchannel() {
        return channel;
    }

    public String getcomment() {
        return comment;
    }

    public String getcook_name() {
        return cook_name;
    }

    public String getcooktime() {
        return cooktime;
    }

    public String getcost_price() {
        return cost_price;
    }

    public String getcraftwork() {
        return craftwork;
    }

    public String getflavor() {
        return flavor;
    }

    public String getintroduction() {
        return introduction;
    }

    public String getmainimg() {
        return mainimg;
    }

    public String getpreparetime() {
        return preparetime;
    }

    public String getprice() {
        return price;
    }


    public String getproduct_dosage() {
        return product_dosage;
    }


    public String getproduct_ids() {
        return product_ids;
    }


    public String getrank() {
        return rank;
    }

    public String getstatus() {
        return status;
    }

    public String gettitle() {
        return title;
    }

    public String gettype_ids() {
        return type_ids;
    }

    public String getuser_id() {
        return user_id;
    }

    public String getware_id() {
        return ware_id;
    }






    /**
     * The setters store the value exactly as given and run no validation, so a null or empty
     * string is kept and the matching getter returns it unchanged.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setaccessories(String accessories) {
        this.accessories = accessories;
    }

    public void setadddate(String adddate) {
        this.adddate = adddate;
    }

    public void setattribute(String attribute) {
        this.attribute = attribute;
    }

    public void setchannel(String channel) {
        this.channel = channel;
    }

    public void setcomment(String comment) {
        this.comment = comment;
    }

    public void setcook_name(String cook_name) {
        this.cook_name = cook_name;
    }

    public void setcooktime(String cooktime) {
        this.cooktime = cooktime;
    }

    public void setcost_price(String cost_price) {
        this.cost_price = cost_price;
    }

    public void setcraftwork(String craftwork) {
        this.craftwork = craftwork;
    }

    public void setflavor(String flavor) {
        this.flavor = flavor;
    }

    public void setintroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setmainimg(String mainimg) {
        this.mainimg = mainimg;
    }

    public void setpreparetime(String preparetime) {
        this.preparetime = preparetime;
    }

    public void setprice(String price) {
        this.price = price;
    }


    public void setproduct_dosage(String product_dosage) {
        this.product_dosage = product_dosage;
    }


    public void setproduct_ids(String product_ids) {
        this.product_ids = product_ids;
    }


    /**
     * rank and status are opaque text, and no code here turns them into numbers or states.
     */
    public void setrank(String rank) {
        this.rank = rank;
    }

    public void setstatus(String status) {
        this.status = status;
    }

    public void settitle(String title) {
        this.title = title;
    }

    public void settype_ids(String type_ids) {
        this.type_ids = type_ids;
    }

    public void setuser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Each setter changes only its own field; ware_id and id, for example, are never kept in step
     * with each other.
     */
    public void setware_id(String ware_id) {
        this.ware_id = ware_id;
    }

}
