/*
 * Drives the product detail load: willStart shows the loading dialog, and onSuccess or onFailed
 * dismisses it. A loaded ProductBean is stored on the activity, then the unit buttons, photo
 * banner, name, split price, material text and collection icon are filled in. detailLoaded is then
 * set so the retry listener skips a reload. A failure toasts the message and clears that flag.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.ArrPhotoBean;
import com.jalmetor.asianfishingport.bean.ProductBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.ArrayList;

class ProductDetailLoadCallback implements TaskCallback {
	final ProductDetailActivity activity;
	
	ProductDetailLoadCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

	public void onProductLoaded(AsyncTask<?, ?, ?> task, ProductBean product) {
		activity.loadingDialog.dismiss();
		
		// A null product only dismisses the dialog and leaves detailLoaded unchanged.
		if (product != null) {
			activity.product = product;
			
			activity.buildUnitButtons();
			
			if (activity.photoList == null) {
				activity.photoList = new ArrayList<ArrPhotoBean>();
			}
			activity.photoList.clear();
			activity.photoList.addAll(product.getArr_photo());
			
			// initBanner runs after photoList is filled. The loop below reads photoList by the
			// same index as bannerImageViews, so there must be at least as many photos as banner
			// views.
			activity.initBanner();
			
			for (int i = 0; i < activity.bannerImageViews.size(); i++) {
				activity.bannerImageViews.get(i).setScaleType(ImageView.ScaleType.FIT_XY);
	    		activity.displayDetailImage(activity.bannerImageViews.get(i), activity.photoList.get(i).getAtturl());
			}
			
			activity.bannerAdapter.notifyDataSetChanged();
			
			// 商品名称
			if (!AFUtils.isEmpty(product.getLongname())) {
				activity.nameView.setText(product.getLongname());
			} else if (!AFUtils.isEmpty(product.getName())) {
				activity.nameView.setText(product.getName());
			} else {
				activity.nameView.setText("");
			}
			
			// 商品价格
			if (!AFUtils.isEmpty(product.getPrice())) {
				// The price is split at the dot: "12.5" shows "12" and ".5", and "30" shows "30"
				// and ".00". The decimal part is not padded.
				String[] prices = product.getPrice().split("\\.");
				activity.priceIntegerView.setText(prices[0]);
				if (prices.length > 1) {
					activity.priceFloatView.setText("." + prices[1]);
				} else {
					activity.priceFloatView.setText(".00");
				}
			} else {
				activity.priceIntegerView.setText("");
				activity.priceFloatView.setText("");
			}
			
			// 商品简介
			if (!AFUtils.isEmpty(product.getMaterial())) {
				activity.briefView.setText(product.getMaterial());
			}
			
			activity.collectionImage.setVisibility(View.VISIBLE);
			// Any collect value other than "1", including null or empty, shows the plain icon and
			// sets collectState to "0".
			if (!AFUtils.isEmpty(product.getCollect()) && product.getCollect().equals("1")) {
				activity.collectionImage.setBackgroundResource(R.drawable.collection_cancel_bg);
		    	activity.collectState = "1";
			} else {
				activity.collectionImage.setBackgroundResource(R.drawable.collection_bg);
		    	activity.collectState = "0";
			}
			
			activity.detailLoaded = true;
		}
	}

	@Override
	public void onFailed(AsyncTask task, Throwable error, String message) {
		activity.loadingDialog.dismiss();
		
		AFUtils.showToast(activity.context, message);
		
		activity.detailLoaded = false;
	}

	@Override
	public void onSuccess(AsyncTask task, Object result) {
		onProductLoaded(task, (ProductBean) result);
	}

	@Override
	public void willStart(AsyncTask task) {
		activity.loadingDialog.show();
	}

}
