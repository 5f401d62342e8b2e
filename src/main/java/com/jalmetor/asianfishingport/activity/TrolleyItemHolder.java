/*
 * Holds the view references for one cart list row, plus the TrolleyItemAdapter passed in; it has
 * no behavior of its own.
 */
package com.jalmetor.asianfishingport.activity;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表子项的控件持有者
 */
class TrolleyItemHolder {
	// 勾选框
	public CheckBox checkBox;
	// 商品图片
	public ImageView image;
	// 商品名称
	public TextView nameText;
	// 商品库存
	public TextView stockText;
	// 商品价格
	public TextView priceText;
	// 数量输入框
	public EditText editText;
	// 数量显示
	public TextView countText;
	// 状态
	public TextView statusText;
	// 列表子项容器
	public LinearLayout containerLayout;
	// 列表尾
	public LinearLayout footerLayout;
	
	/**
	 * Set once in the constructor and never reassigned.
	 */
	final TrolleyItemAdapter adapter;
	
	TrolleyItemHolder(TrolleyItemAdapter adapter) {
		this.adapter = adapter;
	}

}
