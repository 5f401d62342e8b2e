/*
 * Holds one product's detail as Gson reads it from JSON. Most keys map to String fields, while
 * arr_photo, guige and unit map to ArrayLists whose element types Gson takes from the generic
 * field declarations. Accessors only store and return values, with no parsing or defaults. The
 * class is not Serializable, unlike ProductListBean and OrderProductListBean, so Java
 * serialization of an instance throws NotSerializableException.
 */
package com.jalmetor.asianfishingport.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson creates instances through the implicit no-argument constructor. Absent keys leave fields
 * null, including the three lists, so callers iterating them need a null check.
 */
public class ProductBean {
	
	@SerializedName("adddate")
	private String adddate;
	/**
	 * Gson reads a JSON array here into ArrPhotoBean elements. A JSON null or a missing key leaves
	 * the field null, while an empty array gives an empty list.
	 */
	@SerializedName("arr_photo")
	private ArrayList<ArrPhotoBean> arr_photo;
	@SerializedName("attributes")
	private String attributes;
	@SerializedName("barcode")
	private String barcode;
	@SerializedName("collect")
	private String collect;
	@SerializedName("cookmethod")
	private String cookmethod;
	@SerializedName("detail_url")
	private String detail_url;
	@SerializedName("ecut")
	private String ecut;
	/**
	 * guige is a list of strings here, while OrderProductListBean and TrolleyListBean hold guige
	 * as a single String. If a response sends a plain string instead of an array for this key,
	 * Gson throws JsonSyntaxException while parsing.
	 */
	@SerializedName("guige")
	private ArrayList<String> guige;
	@SerializedName("hite")
	private String hite;
	@SerializedName("id")
	private String id;
	@SerializedName("intro")
	private String intro;
	@SerializedName("is_stage")
	private String is_stage;
	@SerializedName("longname")
	private String longname;
	@SerializedName("mainimg")
	private String mainimg;
	@SerializedName("material")
	private String material;
	@SerializedName("name")
	private String name;
	@SerializedName("nutrients")
	private String nutrients;
	@SerializedName("official_inspectionreports")
	private String official_inspectionreports;
	@SerializedName("perunit")
	private String perunit;
	/**
	 * photos is a String field separate from arr_photo, and nothing in this class ties the two
	 * together. Updating one leaves the other unchanged.
	 */
	@SerializedName("photos")
	private String photos;
	@SerializedName("pno")
	private String pno;
	/**
	 * price arrives as text: Gson's String adapter stores a JSON number such as 9.9 as "9.9".
	 */
	@SerializedName("price")
	private String price;
	@SerializedName("progroup")
	private String progroup;
	@SerializedName("qualitystandard")
	private String qualitystandard;
	@SerializedName("recommend")
	private String recommend;
	@SerializedName("recommendtime")
	private String recommendtime;
	/**
	 * salesvolume likewise comes as a string and must be parsed before any comparison by value,
	 * since string order puts "10" before "9".
	 */
	@SerializedName("salesvolume")
	private String salesvolume;
	@SerializedName("shelflife")
	private String shelflife;
	@SerializedName("shortintro")
	private String shortintro;
	@SerializedName("standards")
	private String standards;
	@SerializedName("state")
	private String state;
	@SerializedName("store")
	private String store;
	@SerializedName("tag")
	private String tag;
	/**
	 * unit maps to a list of UnitListBean, the same element type ProductListBean reads under the
	 * key unit_list. unit_id is a separate String that nothing here links to the list.
	 */
	@SerializedName("unit")
	private ArrayList<UnitListBean> unit;
	@SerializedName("unit_id")
	private String unit_id;
	
	
	
	public String getAdddate() {
		return adddate;
	}
	/**
	 * Returns the list held by the bean, not a copy, so any change the caller makes to it shows up
	 * in this bean.
	 */
	public ArrayList<ArrPhotoBean> getArr_photo() {
		return arr_photo;
	}
	public String getAttributes() {
		return attributes;
	}
	public String getBarcode() {
		return barcode;
	}
	public String getCollect() {
		return collect;
	}
	public String getCookmethod() {
		return cookmethod;
	}
	public String getDetail_url() {
		return detail_url;
	}
	public String getEcut() {
		return ecut;
	}
	public ArrayList<String> getGuige() {
		return guige;
	}
	public String getHite() {
		return hite;
	}
	public String getId() {
		return id;
	}
	public String getIntro() {
		return intro;
	}
	public String getIs_stage() {
		return is_stage;
	}
	public String getLongname() {
		return longname;
	}
	public String getMainimg() {
		return mainimg;
	}
	public String getMaterial() {
		return material;
	}
	public String getName() {
		return name;
	}
	public String getNutrients() {
		return nutrients;
	}
	public String getOfficial_inspectionreports() {
		return official_inspectionreports;
	}
	public String getPerunit() {
		return perunit;
	}
	public String getPhotos() {
		return photos;
	}
	public String getPno() {
		return pno;
	}
	public String getPrice() {
		return price;
	}
	public String getProgroup() {
		return progroup;
	}
	public String getQualitystandard() {
		return qualitystandard;
	}
	public String getRecommend() {
		return recommend;
	}
	public String getRecommendtime() {
		return recommendtime;
	}
	public String getSalesvolume() {
		return salesvolume;
	}
	public String getShelflife() {
		return shelflife;
	}
	public String getShortintro() {
		return shortintro;
	}
	public String getStandards() {
		return standards;
	}
	public String getState() {
		return state;
	}
	public String getStore() {
		return store;
	}
	public String getTag() {
		return tag;
	}
	public ArrayList<UnitListBean> getUnit() {
		return unit;
	}
	public String getUnit_id() {
		return unit_id;
	}
	public void setAdddate(String adddate) {
		this.adddate = adddate;
	}
	/**
	 * Stores the given list reference as is; null is accepted and is later returned by the getter.
	 */
	public void setArr_photo(ArrayList<ArrPhotoBean> arr_photo) {
		this.arr_photo = arr_photo;
	}
	public void setAttributes(String attributes) {
		this.attributes = attributes;
	}
	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}
	public void setCollect(String collect) {
		this.collect = collect;
	}
	public void setCookmethod(String cookmethod) {
		this.cookmethod = cookmethod;
	}
	public void setDetail_url(String detail_url) {
		this.detail_url = detail_url;
	}
	public void setEcut(String ecut) {
		this.ecut = ecut;
	}
	public void setGuige(ArrayList<String> guige) {
		this.guige = guige;
	}
	public void setHite(String hite) {
		this.hite = hite;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public void setIs_stage(String is_stage) {
		this.is_stage = is_stage;
	}
	public void setLongname(String longname) {
		this.longname = longname;
	}
	public void setMainimg(String mainimg) {
		this.mainimg = mainimg;
	}
	public void setMaterial(String material) {
		this.material = material;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNutrients(String nutrients) {
		this.nutrients = nutrients;
	}
	public void setOfficial_inspectionreports(String official_inspectionreports) {
		this.official_inspectionreports = official_inspectionreports;
	}
	public void setPerunit(String perunit) {
		this.perunit = perunit;
	}
	public void setPhotos(String photos) {
		this.photos = photos;
	}
	public void setPno(String pno) {
		this.pno = pno;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setProgroup(String progroup) {
		this.progroup = progroup;
	}
	public void setQualitystandard(String qualitystandard) {
		this.qualitystandard = qualitystandard;
	}
	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}
	public void setRecommendtime(String recommendtime) {
		this.recommendtime = recommendtime;
	}
	public void setSalesvolume(String salesvolume) {
		this.salesvolume = salesvolume;
	}
	public void setShelflife(String shelflife) {
		this.shelflife = shelflife;
	}
	public void setShortintro(String shortintro) {
		this.shortintro = shortintro;
	}
	public void setStandards(String standards) {
		this.standards = standards;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setStore(String store) {
		this.store = store;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public void setUnit(ArrayList<UnitListBean> unit) {
		this.unit = unit;
	}
	public void setUnit_id(String unit_id) {
		this.unit_id = unit_id;
	}
	
	
	
}
