package com.jalmetor.asianfishingport.activity;

import android.view.View;

/**
 * Click handler tied to one ProductDetailHolder. It reaches its activity through the holder.
 */
class ProductDetailHolderClickListener implements View.OnClickListener {
	final ProductDetailHolder holder;

	ProductDetailHolderClickListener(ProductDetailHolder holder) {
        this.holder = holder;
    }

	@Override
	public void onClick(View v) {
		            if (holder.activity.isLoading) {
		            	
		            }
	}
}
