/*
 * Applies the server's page settings fetched by AFSplashScreenActivity. The product, order and
 * collection page sizes and the timeout are written into static fields of AFVariableUtils. The
 * registration switch is then saved, and finally the splash image load is started. Each number
 * replaces the current value only when it is an integer above zero.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.bean.PageInfoBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

class PageInfoCallback implements TaskCallback {

		final AFSplashScreenActivity activity;

		PageInfoCallback(AFSplashScreenActivity activity) {
			this.activity = activity;
		}
		
		public void handlePageInfo(AsyncTask<?, ?, ?> task,PageInfoBean pageInfo) {
			// For example, "20" sets the page size to 20, while "0", "-5" or "abc" leave the
			// current value unchanged.
			if(AFUtils.isInteger(pageInfo.getPer_page_pro()) 
					&& Integer.parseInt(pageInfo.getPer_page_pro()) > 0){
				AFVariableUtils.PRODUCT_LIST_PAGESIZE = Integer.parseInt(pageInfo.getPer_page_pro());
			}

			if(AFUtils.isInteger(pageInfo.getPer_page_myord()) 
					&& Integer.parseInt(pageInfo.getPer_page_myord()) > 0){
				AFVariableUtils.MYORDER_LIST_PAGESIZE = Integer.parseInt(pageInfo.getPer_page_myord());
			}

			if(AFUtils.isInteger(pageInfo.getPer_page_follow()) 
					&& Integer.parseInt(pageInfo.getPer_page_follow()) > 0){
				AFVariableUtils.COLLECTION_LIST_PAGESIZE = Integer.parseInt(pageInfo.getPer_page_follow());
			}

			if(AFUtils.isInteger(pageInfo.getOuttime()) 
					&& Integer.parseInt(pageInfo.getOuttime()) > 0){
				AFVariableUtils.TIMEOUT = Integer.parseInt(pageInfo.getOuttime());
			}

			// Only the exact string "1" turns registration on; any other value, or an empty one,
			// saves false.
			if(!AFUtils.isEmpty(pageInfo.getReg_on()) 
					&& pageInfo.getReg_on().equals("1"))
				AFUtils.saveIsRegister(activity.context, true);
			else 
				AFUtils.saveIsRegister(activity.context, false);
			// Runs after the settings above are applied, whatever values they had.
			activity.loadSplashImage(pageInfo.getLead_img(),pageInfo.getId(),pageInfo.getType());
		}

		@Override
		public void willStart(AsyncTask task) {
		}

		@Override
		public void onSuccess(AsyncTask task, Object result) {
			handlePageInfo(task, (PageInfoBean)result);
		}

		@Override
		public void onFailed(AsyncTask task, Throwable error, String msg) {
		}
		
	}
