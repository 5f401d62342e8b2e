/*
 * Splash screen that shows a cached start image, or the built-in start_bg if there is none, and
 * requests start-page info. The info callback can call loadSplashImage to download a new image.
 * Each onResume posts a delayed message to SplashHandler, and openMainTab starts AFMainTabActivity
 * and finishes the splash. Pressing back twice within 2 s ends the process.
 */
package com.jalmetor.asianfishingport.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.cart.BitmapTable;
import com.jalmetor.asianfishingport.common.AFDataBaseUtils;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.ImageDownloadTask;
import com.jalmetor.asianfishingport.network.PageInfoTask;

@SuppressLint("HandlerLeak")
public class AFSplashScreenActivity extends Activity {
	private long lastBackTime = 0;
	Context context;
	private ImageView splashImage;
	private DisplayMetrics metrics;
	/**
	 * Built with this activity, so it can call its methods, such as openMainTab, when the delayed
	 * message arrives.
	 */
	Handler handler = new SplashHandler(this);
	BitmapTable bitmapTable;
	final void openMainTab(){
		Intent intent = new Intent();
		intent.setClass(context, AFMainTabActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * The task is always constructed but runs only when startImagePath is non-empty. The key and
	 * link go to its callback.
	 */
	final void loadSplashImage(String startImagePath, String startLinkUrl, String startImagekey){
		ImageDownloadTask task = new ImageDownloadTask(new LeadImageCallback(this, startImagekey, startLinkUrl));
		if(!AFUtils.isEmpty(startImagePath)){
			task.execute(startImagePath);
		}
	}
	private void loadStartInfo(){
		new PageInfoTask(new PageInfoCallback(this)).execute();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.afactivity_splashscreen);
		context = this;
		
		metrics = new DisplayMetrics();  
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		splashImage = (ImageView) findViewById(R.id.img);
		try {
			// use the cached start image if there is one
			bitmapTable = AFDataBaseUtils.getBitmapTable();
			if(bitmapTable != null){
				// Decodes the whole stored byte array into the splash bitmap.
				Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapTable.getBitmap(),
						0, bitmapTable.getBitmap().length);
				BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(),bitmap);
				splashImage.setBackgroundDrawable(bitmapDrawable);
				// Only a cached image gets a click listener. The default background does not
				// respond to taps.
				splashImage.setOnClickListener(new SplashClickListener(this));
			}else{
				splashImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.start_bg));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		loadStartInfo();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// For example, a first press at t=0 shows the toast. A second press at 1500 ms exits,
			// but a second press at 2500 ms shows the toast again and restarts the 2 s window.
			if (System.currentTimeMillis() - lastBackTime > 2000) {
				AFUtils.showToast(context, getString(R.string.exit_click_onesmore));
				lastBackTime = System.currentTimeMillis();
			} else {
				finish();
				System.exit(0);
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Each onResume queues another delayed message 0, so coming back to this screen schedules
		// it again.
		handler.sendEmptyMessageDelayed(0,
				3000L);
	}
}
