/*
 * Saves a downloaded splash image for AFSplashScreenActivity in the database. On success the
 * bytes, the key and the URL are written to the BitmapTable from AFDataBaseUtils.getBitmapTable.
 * If that call returns null, they go to a new row with table id "1" instead. willStart and
 * onFailed do nothing.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.cart.BitmapTable;
import com.jalmetor.asianfishingport.common.AFDataBaseUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

class LeadImageCallback implements TaskCallback<byte[]> {
		final AFSplashScreenActivity activity;
		private final String imageKey;
		private final String imageUrl;

		LeadImageCallback(AFSplashScreenActivity activity, String imageKey,String imageUrl) {
			this.activity = activity;
			this.imageKey = imageKey;
			this.imageUrl = imageUrl;
		}

		public void handleImageBytes(AsyncTask<?, ?, ?> task,byte[] result) {
			
			try {
				// When a row already exists it is overwritten, so the new image replaces the
				// stored one.
				BitmapTable bitmapTable = AFDataBaseUtils.getBitmapTable();
				if(bitmapTable!=null){
					bitmapTable.setBitmap(result);//图片
					bitmapTable.setType(imageKey);
					bitmapTable.setProductId(imageUrl);//产品id
					bitmapTable.save();
				}else{
					BitmapTable bmtable = new BitmapTable();
					bmtable.setBitmap(result);//图片
					bmtable.setType(imageKey);
					bmtable.setProductId(imageUrl);//产品id
					bmtable.setTableId("1");
					bmtable.save();
				}
			} catch (Exception e) {
				// Any exception while saving is printed here and not rethrown.
				e.printStackTrace();
			}
		}

		@Override
		public void willStart(AsyncTask<?, ?, ?> task) {
		}

		@Override
		public void onSuccess(AsyncTask<?, ?, ?> task, byte[] result) { 
			handleImageBytes(task,result);
		}

		@Override
		public void onFailed(AsyncTask<?, ?, ?> task, Throwable error, String msg) {
		}
	}
