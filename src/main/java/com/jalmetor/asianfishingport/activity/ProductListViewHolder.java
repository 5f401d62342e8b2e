/*
 * Per-row view references for the product list: the image, name, price split into integer and
 * fractional parts, the unit layout and label, the add button, the quantity input and the whole
 * row layout, plus the owning adapter.
 */
package com.jalmetor.asianfishingport.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of one row. getView makes a new holder each time, so it is not kept on the row
 * view.
 */
class ProductListViewHolder{
	final ProductListAdapter adapter;
	ImageView image;//商品图片
	TextView name;//商品名称
	TextView priceInteger;//商品价格整数部分控件
	TextView priceFloat;//商品价格小数部分控件
	LinearLayout unitLayout;//商品规格布局
	TextView unit;//商品规格
	TextView addTrolleyButton;//添加到购物车按钮
	EditText numberInput;//购买数量输入框
	RelativeLayout itemLayout;//商品整体布局

	ProductListViewHolder(ProductListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
