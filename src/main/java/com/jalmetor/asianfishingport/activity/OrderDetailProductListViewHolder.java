/*
 * Plain holder for one order-detail product row: the image, the name, quantity and unit labels,
 * and the price split into integer and fractional text views, plus the adapter that owns the row.
 */
package com.jalmetor.asianfishingport.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a row's child views so recycled rows skip findViewById.
 */
class OrderDetailProductListViewHolder {

	final OrderDetailProductListAdapter adapter;

	public ImageView image;
	public TextView name;
	public TextView num;
	public TextView unit;
	public TextView moneyInteger;
	public TextView moneyFloat;
	
	OrderDetailProductListViewHolder(OrderDetailProductListAdapter adapter){
		this.adapter = adapter;
	}
	
}
