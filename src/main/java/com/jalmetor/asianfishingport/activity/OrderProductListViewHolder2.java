package com.jalmetor.asianfishingport.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a row's child views so recycled rows skip findViewById.
 */
class OrderProductListViewHolder2 {

	final OrderProductListAdapter2 adapter;

	public ImageView image;
	public TextView name;
	public TextView num;
	public TextView unit;
	public TextView moneyInteger;
	public TextView moneyFloat;
	
	OrderProductListViewHolder2(OrderProductListAdapter2 adapter){
		this.adapter = adapter;
	}
	
}
