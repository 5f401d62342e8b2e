/*
 * Holds twelve String fields, each with a getter and setter and no other logic.
 */
package com.jalmetor.asianfishingport.bean;

public class TestBean {
	/**
	 * No field has a starting value, so a getter called before its setter returns null.
	 */
	private String one1;
	private String two1;
	
	/**
	 * The ten fields ending in 2 are kept apart from one1 and two1 only by name; no code links the
	 * two groups.
	 */
	private String one2;
	private String two2;
	private String three2;
	private String four2;
	private String five2;
	private String six2;
	private String seven2;
	private String eight2;
	private String nine2;
	private String ten2;
	
	public String getEight2() {
		return eight2;
	}
	public String getFive2() {
		return five2;
	}
	public String getFour2() {
		return four2;
	}
	public String getNine2() {
		return nine2;
	}
	public String getOne1() {
		return one1;
	}
	
	public String getOne2() {
		return one2;
	}
	public String getSeven2() {
		return seven2;
	}
	public String getSix2() {
		return six2;
	}
	public String getTen2() {
		return ten2;
	}
	public String getThree2() {
		return three2;
	}
	public String getTwo1() {
		return two1;
	}
	public String getTwo2() {
		return two2;
	}
	public void setEight2(String eight2) {
		this.eight2 = eight2;
	}
	
	public void setFive2(String five2) {
		this.five2 = five2;
	}
	public void setFour2(String four2) {
		this.four2 = four2;
	}
	public void setNine2(String nine2) {
		this.nine2 = nine2;
	}
	public void setOne1(String one1) {
		this.one1 = one1;
	}
	
	public void setOne2(String one2) {
		this.one2 = one2;
	}
	public void setSeven2(String seven2) {
		this.seven2 = seven2;
	}
	public void setSix2(String six2) {
		this.six2 = six2;
	}
	
	public void setTen2(String ten2) {
		this.ten2 = ten2;
	}
	public void setThree2(String three2) {
		this.three2 = three2;
	}
	public void setTwo1(String two1) {
		this.two1 = two1;
	}
	public void setTwo2(String two2) {
		this.two2 = two2;
	}
	
	
}
