/*
 * Plain pair of product id and unit id that deleteTrolleyTable uses to find one cart row to
 * remove.
 */
package com.jalmetor.asianfishingport.cart;

public class TrolleyKey {
	
	public String getProductId() {
		return productId;
	}
	
	public void setProductId(String productId) {
		this.productId = productId;
	}
	
	public String getUnitId() {
		return unitId;
	}
	
	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}
	
	private String productId;
	private String unitId;
	

}
