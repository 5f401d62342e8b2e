/*
 * Text watcher bound to one product-list row's quantity box. After every edit it copies the full
 * text onto the product at position, where ProductListAddTrolleyClickListener later reads it.
 */
package com.jalmetor.asianfishingport.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 商品列表数量输入监听：把输入的数量写回该行商品，加入购物车时读取。
 */
class ProductNumberWatcher implements TextWatcher {
	final ProductListAdapter adapter;
	private final int position;

	ProductNumberWatcher(ProductListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * The typed text is kept as it is; it is checked when the row's value is used.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		// An empty box stores an empty string, which the add-to-trolley click rejects with a
		// prompt.
		adapter.products.get(position).setNumber(s.toString());
	}
}
