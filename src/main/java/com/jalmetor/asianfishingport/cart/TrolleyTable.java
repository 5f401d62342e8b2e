/*
 * Cart row persisted through Model in the TrolleyTable table; AFDataBaseUtils finds rows by the
 * product_id and unit_id pair and only ever writes num as a decimal count from 1 to 99999.
 */
package com.jalmetor.asianfishingport.cart;

import database.Model;
import database.activeandroid.annotation.Column;
import database.activeandroid.annotation.Table;

@Table(name = "TrolleyTable")
public class TrolleyTable extends Model {

	@Column(name = "unit_id")
	private String unitId;

	/**
	 * Kept as text; AFDataBaseUtils parses it with Integer.parseInt, so a non-numeric or null
	 * value throws NumberFormatException there.
	 */
	@Column(name = "num")
	private String num;

	@Column(name = "product_id")
	private String productId;

	@Column(name = "isSelected")
	private String isSelected;

	public String getNum() {
		return num;
	}

	public void setIsSelected(String isSelected) {
		this.isSelected = isSelected;
	}

	public String getUnitId() {
		return unitId;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getProductId() {
		return productId;
	}

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

}
