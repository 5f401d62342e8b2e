/*
 * Holds the views of one collection row, found in getView, so the adapter can fill them and attach
 * that row's listeners.
 */
package com.jalmetor.asianfishingport.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ProductViewHolder {
	final MyCollectionProductAdapter adapter;
	
	ProductViewHolder(MyCollectionProductAdapter adapter) {
		this.adapter = adapter;
	}
	
	ImageView picture;
	TextView nameText, priceInteger, priceFraction, unitText;
	LinearLayout unitLayout;
	TextView addToCartText;
	EditText quantityEdit;
	RelativeLayout itemLayout;
}
