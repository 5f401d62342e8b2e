/*
 * Receives the home products task result and fills the three home sections of AFHostTab1Activity.
 * onSuccess casts the result to a list and hands it to onHomeProductsLoaded. That method copies it
 * into activity.productList, maps entries 0, 1 and 2 onto the rec, new and hot titles and images,
 * and sets hotProductsLoaded. onFailed toasts the message and clears that flag, and willStart does
 * nothing.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;
import android.view.View;

import com.jalmetor.asianfishingport.bean.HomeProductBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.ArrayList;
import java.util.List;

class HomeProductLoadCallback implements TaskCallback {
	final AFHostTab1Activity activity;

	HomeProductLoadCallback(AFHostTab1Activity activity) {
        this.activity = activity;
    }

	/**
	 * A null list skips all work, so productList, the views and hotProductsLoaded stay as they
	 * were. The list is cleared and refilled, not replaced.
	 */
	public void onHomeProductsLoaded(AsyncTask<?, ?, ?> task, List<HomeProductBean> products) {
		if (products != null) {
			if (activity.productList == null) {
				activity.productList = new ArrayList<HomeProductBean>();
			}
			activity.productList.clear();
			activity.productList.addAll(products);
			
			if (products != null) {
				for (int i = 0; i < products.size(); i++) {
					
					// Only positions 0 to 2 are read. A five-entry list fills three sections and
					// ignores the rest, and a shorter list leaves its missing sections untouched.
					if (i == 0) {
						// 推荐
						if (!AFUtils.isEmpty(products.get(i).getCat_name())) {
							activity.recTitleView.setText(products.get(i).getCat_name());
						}
						if (products.get(i).getCat() != null) {
							for (int j = 0; j < products.get(i).getCat().size(); j++) {
								// Only sub-entries 0 to 2 map to the three image views. A
								// sub-entry with a null image URL leaves its view without a new
								// listener or image.
								if (products.get(i).getCat().get(j).getImg_url() != null) {
									if (j == 0) {
										// The listener is the activity's context cast to
										// View.OnClickListener, so that context must implement the
										// interface or the cast throws ClassCastException.
										activity.recImage1.setOnClickListener((View.OnClickListener) activity.context);
										activity.displayListImage(activity.recImage1, products.get(i).getCat().get(j).getImg_url());
									} else if (j == 1) {
										activity.recImage2.setOnClickListener((View.OnClickListener) activity.context);
										activity.displayListImage(activity.recImage2, products.get(i).getCat().get(j).getImg_url());
									} else if (j == 2) {
										activity.recImage3.setOnClickListener((View.OnClickListener) activity.context);
										activity.displayListImage(activity.recImage3, products.get(i).getCat().get(j).getImg_url());
									}
								}
							}
						}
					} else if (i == 1) {
						// 最新
						if (!AFUtils.isEmpty(products.get(i).getCat_name())) {
							activity.newTitleView.setText(products.get(i).getCat_name());
						}
						if (products.get(i).getCat() != null) {
							for (int j = 0; j < products.get(i).getCat().size(); j++) {
								if (products.get(i).getCat().get(j).getImg_url() != null) {
									if (j == 0) {
										activity.newImage1.setOnClickListener((View.OnClickListener) activity.context);
										// In this section slot 1 loads through displayDetailImage
										// and slots 2 and 3 through displayProductImage. In the
										// hot section it is the third slot that uses
										// displayDetailImage.
										activity.displayDetailImage(activity.newImage1, products.get(i).getCat().get(j).getImg_url());
									} else if (j == 1) {
										activity.newImage2.setOnClickListener((View.OnClickListener) activity.context);
										activity.displayProductImage(activity.newImage2, products.get(i).getCat().get(j).getImg_url());
									} else if (j == 2) {
										activity.newImage3.setOnClickListener((View.OnClickListener) activity.context);
										activity.displayProductImage(activity.newImage3, products.get(i).getCat().get(j).getImg_url());
									}
								}
							}
						}
					} else if (i == 2) {
						// 热门
						if (!AFUtils.isEmpty(products.get(i).getCat_name())) {
							activity.hotTitleView.setText(products.get(i).getCat_name());
						}
						if (products.get(i).getCat() != null) {
							for (int j = 0; j < products.get(i).getCat().size(); j++) {
								if (products.get(i).getCat().get(j).getImg_url() != null) {
									if (j == 0) {
										activity.hotImage1.setOnClickListener((View.OnClickListener) activity.context);
										activity.displayProductImage(activity.hotImage1, products.get(i).getCat().get(j).getImg_url());
									} else if (j == 1) {
										activity.hotImage2.setOnClickListener((View.OnClickListener) activity.context);
										activity.displayProductImage(activity.hotImage2, products.get(i).getCat().get(j).getImg_url());
									} else if (j == 2) {
										activity.hotImage3.setOnClickListener((View.OnClickListener) activity.context);
										activity.displayDetailImage(activity.hotImage3, products.get(i).getCat().get(j).getImg_url());
									}
								}
							}
						}
					}
				}
			}
			
			// Set for any non-null list, including an empty one.
			activity.hotProductsLoaded = true;
		}
	}

	@Override
	public void onFailed(AsyncTask task, Throwable error, String message) {
		AFUtils.showToast(activity.context, message);
		
		activity.hotProductsLoaded = false;
	}

	@Override
	public void onSuccess(AsyncTask task, Object result) {
		// A null result reaches onHomeProductsLoaded and is ignored there.
		onHomeProductsLoaded(task, (List<HomeProductBean>) result);
	}

	@Override
	public void willStart(AsyncTask task) {
	}
}
