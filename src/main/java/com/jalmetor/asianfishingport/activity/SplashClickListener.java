package com.jalmetor.asianfishingport.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the target stored with the splash image when the image is tapped.
 */
class SplashClickListener implements View.OnClickListener{

		final AFSplashScreenActivity activity;

		SplashClickListener(AFSplashScreenActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			Intent intent=new Intent();
			
			// Type "1" opens product detail with "pid", "2" opens cookbook detail with "id", and
			// "3" opens the main tab. Other types open nothing, and the splash goes on.
			if(activity.bitmapTable.getType().equals("1")){
				intent.setClass(activity.context, ProductDetailActivity.class);
				intent.putExtra("pid", activity.bitmapTable.getProductId());
				intent.putExtra("type", activity.bitmapTable.getType());
			}
			
			else if(activity.bitmapTable.getType().equals("2")){
				intent.setClass(activity.context, CookBookDetailActivity.class);
				intent.putExtra("id", activity.bitmapTable.getProductId());
				intent.putExtra("type", activity.bitmapTable.getType());
			}
			
			else if(activity.bitmapTable.getType().equals("3")){
			   intent.setClass(activity.context, AFMainTabActivity.class);
			}
			
			else {
				return;
			}
			
			activity.startActivity(intent);
			// Pending what-0 messages are removed so that the delayed openMainTab does not fire
			// after this screen closes.
			activity.handler.removeMessages(0);
			activity.finish();
		}}
