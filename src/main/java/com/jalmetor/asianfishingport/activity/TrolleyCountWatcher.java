/*
 * Copies every edit of a cart row's count field into items.get(position) on TrolleyListAdapter,
 * the value that TrolleyListTotalHandler later parses for the item count.
 */
package com.jalmetor.asianfishingport.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 购物车数量输入监听：把输入的数量写回该行的 pcount，保存编辑时读取。
 */
class TrolleyCountWatcher implements TextWatcher {
	final TrolleyListAdapter adapter;
	private final int position;

	TrolleyCountWatcher(TrolleyListAdapter adapter, int position) {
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
		// The whole text is stored, so clearing the field stores an empty string.
		adapter.items.get(position).setPcount(s.toString());
	}
}
