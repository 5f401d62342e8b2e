/*
 * Persisted Model row holding an image as a byte array alongside product id, type and table id
 * columns; AFDataBaseUtils reads the row whose table_id is 1.
 */
package com.jalmetor.asianfishingport.cart;

import database.Model;
import database.activeandroid.annotation.Column;

public class BitmapTable extends Model {
	@Column(name = "product_id")
	private String productId;
	
	@Column(name = "bitmap")
	private byte[] bitmap;
	
	@Column(name = "type")
	private String type;
	
	@Column(name = "table_id")
	private String tableId;

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setBitmap(byte[] bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * Returns the stored array itself, so changing its bytes alters this row's data before the
	 * next save.
	 */
	public byte[] getBitmap() {
		return bitmap;
	}

	public String getProductId() {
		return productId;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public void setTableId(String tableId) {
		this.tableId = tableId;
	}

}
