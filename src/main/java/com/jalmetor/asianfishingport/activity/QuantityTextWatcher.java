/*
 * One watcher type serves two adapters. Exactly one of the two adapter fields is non-null, chosen
 * by which constructor was used, and afterTextChanged writes to that adapter's list at position.
 */
package com.jalmetor.asianfishingport.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 数量输入监听，用于收藏商品列表和购物车标签页：把输入的数量写回该行（收藏商品的 number，
 * 购物车的 pcount），加入购物车或保存编辑时读取。
 */
class QuantityTextWatcher implements TextWatcher {
	final MyCollectionProductAdapter collectionAdapter;
	final TrolleyItemAdapter trolleyAdapter;
	private final int position;

	QuantityTextWatcher(MyCollectionProductAdapter adapter, int position) {
		this.collectionAdapter = adapter;
		this.trolleyAdapter = null;
		this.position = position;
	}

	QuantityTextWatcher(TrolleyItemAdapter adapter, int position) {
		this.collectionAdapter = null;
		this.trolleyAdapter = adapter;
		this.position = position;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The collection adapter is used when it is set. Otherwise trolleyAdapter is non-null,
		// which both constructors guarantee.
		if (collectionAdapter != null) {
			collectionAdapter.products.get(position).setNumber(s.toString());
		} else {
			// The text is stored as typed, so an empty box gives an empty pcount.
			trolleyAdapter.items.get(position).setPcount(s.toString());
		}
	}
}
