/*
 * Takes the result of a category load task for the first host tab, copies the categories into the
 * activity's topItems list, requests images for the first four in topImage1 to topImage4, and then
 * sets categoryLoaded. On failure it shows the message and clears categoryLoaded, which makes
 * AFHostTab1RetryClickListener load categories again. The callback keeps no state of its own.
 * Everything it changes is a field of the shared activity.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;
import android.view.View;

import com.jalmetor.asianfishingport.bean.CatBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the category load for the first host tab and fills up to four top images.
 */
class AFHostTab1CategoryCallback implements TaskCallback {

	final AFHostTab1Activity activity;
	
	AFHostTab1CategoryCallback(AFHostTab1Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void willStart(AsyncTask task) {
		
	}

	@Override
	public void onSuccess(AsyncTask task, Object result) {
		// Unchecked cast: result must be a List or null. An element that is not a CatBean fails
		// with ClassCastException only when getImg_url is called on it below.
		onCatsLoaded(task, (List<CatBean>) result);
	}
	/**
	 * A null list changes nothing and leaves categoryLoaded as it was. Otherwise the contents are
	 * replaced in the existing list object.
	 */
	public void onCatsLoaded(AsyncTask<?, ?, ?> task, List<CatBean> catList) {
		if (catList != null) {
			if (activity.topItems == null){
				// Created lazily, so a first successful load works even when the activity has no
				// list yet.
				activity.topItems = new ArrayList<CatBean>();
			}
			// Clearing before addAll replaces the contents instead of appending, so a retry after
			// a partial load does not duplicate categories.
			activity.topItems.clear();
			activity.topItems.addAll(catList);
			if(catList != null){
				// Runs over every category, but only indices 0 to 3 have a branch. With 6
				// categories that all have URLs, topImage1 to topImage4 get images and categories
				// 4 and 5 get none.
				for(int i=0;i<catList.size();i++){
					if(catList.get(i).getImg_url() != null){
						// Only the first four categories get a top image. A category without an
						// image URL leaves its slot without image or click listener.
						if(i == 0){
							// activity.context must implement View.OnClickListener, or this cast
							// throws ClassCastException.
							activity.topImage1.setOnClickListener((View.OnClickListener) activity.context);
							// The same activity context handles clicks for all four images.
							activity.displayListImage(activity.topImage1, catList.get(0).getImg_url());
						}else if(i == 1){
							activity.topImage2.setOnClickListener((View.OnClickListener) activity.context);
							activity.displayListImage(activity.topImage2, catList.get(1).getImg_url());
						}else if(i == 2){
							activity.topImage3.setOnClickListener((View.OnClickListener) activity.context);
							activity.displayListImage(activity.topImage3, catList.get(2).getImg_url());
						}else if(i == 3){
							activity.topImage4.setOnClickListener((View.OnClickListener) activity.context);
							activity.displayListImage(activity.topImage4, catList.get(3).getImg_url());
						}
					}
				}
			}
			// Set only after topItems is filled and the images are requested. From then on the
			// retry listener skips the category load.
			activity.categoryLoaded = true;
		}
	}

	@Override
	public void onFailed(AsyncTask task, Throwable error, String msg) {
		// msg is passed to the toast as it is.
		AFUtils.showToast(activity.context, msg);
		// A failed load marks categories as not loaded.
		activity.categoryLoaded = false;
	}

	
	
}
