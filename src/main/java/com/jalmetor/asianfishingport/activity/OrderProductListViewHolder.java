/*
 * Keeps the image and five text views of one order product row, including the price's whole and
 * fractional parts, so a recycled row is refilled without new lookups.
 */
package com.jalmetor.asianfishingport.activity;

import android.widget.ImageView;
import android.widget.TextView;

class OrderProductListViewHolder {

	final OrderProductListAdapter adapter;

	public ImageView image;
	public TextView name;
	public TextView num;
	public TextView unit;
	public TextView moneyInteger;
	public TextView moneyFloat;
	
	OrderProductListViewHolder(OrderProductListAdapter adapter){
		this.adapter = adapter;
	}
	
}
