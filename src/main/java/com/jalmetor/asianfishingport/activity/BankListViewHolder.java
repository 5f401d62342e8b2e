/*
 * Holds the five text views of one bank row so the adapter can refill a recycled row without
 * looking them up again.
 */
package com.jalmetor.asianfishingport.activity;

import android.widget.TextView;

class BankListViewHolder {

	final BankListAdapter adapter;

	public TextView cName;
	public TextView number;
	public TextView yName;
	public TextView topLine;
	public TextView bottomLine;
	
	BankListViewHolder(BankListAdapter adapter){
		this.adapter = adapter;
	}
	
}
