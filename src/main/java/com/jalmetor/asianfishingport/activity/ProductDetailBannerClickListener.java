/*
 * Click listener for a banner page, created by ProductDetailBannerAdapter for each page. It reads
 * the activity's isLoading flag through the adapter's activity field.
 */
package com.jalmetor.asianfishingport.activity;

import android.view.View;

/**
 * Click handler tied to one ProductDetailBannerAdapter. It reaches its activity through the
 * adapter.
 */
class ProductDetailBannerClickListener implements View.OnClickListener {
	final ProductDetailBannerAdapter adapter;

	ProductDetailBannerClickListener(ProductDetailBannerAdapter adapter) {
        this.adapter = adapter;
    }

	@Override
	public void onClick(View v) {
		            if (adapter.activity.isLoading) {
		            	
		            }
	}
}
