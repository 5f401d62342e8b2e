/*
 * Shows the page given by the "url" extra in a WebView, with a title from the "title" extra or
 * "亚洲渔港" as the default. JavaScript and wide viewport are enabled, and both the chrome client and
 * the page client are constructed with this activity. An empty url produces a toast and nothing is
 * loaded. Back and the left head-bar button both leave the page.
 */
package com.jalmetor.asianfishingport.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFHeadBar;

public class AFWebViewActivity extends AFBaseActivity{
	private AFHeadBar headBar;
	private String url;
	private LinearLayout webLayout;
	LinearLayout loadingLayout;
	private WebView webView;
	Context context;
	private String title = "";
	
	private Intent intent;
	private void initHeadBar(){
		headBar = (AFHeadBar) findViewById(R.id.headbar);
		headBar.setCenterTextText(title);
		headBar.setOnLeftButtonClickListener(new WebViewBackListener(this));
	}
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		// Schedules the alarm before leaving, as the other screens do on back.
		Alarmreceiver.scheduleAlarm(context);
		super.onBackPressed();
	}
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so this comes before
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.afactivity_webview);
		intent = getIntent();
		if(intent != null){
			url = intent.getStringExtra("url");
			title = intent.getStringExtra("title");
		}
		// A missing extra gives null, which is replaced here by the default title before the head
		// bar reads it.
		if(AFUtils.isEmpty(title)){
			title = "亚洲渔港";
		}
		initHeadBar();
		loadingLayout = (LinearLayout) findViewById(R.id.loading);
		webLayout = (LinearLayout) findViewById(R.id.layout_web);
		webView = (WebView) findViewById(R.id.webview_web);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebViewAlertClient(this));
		// The initial scale is set as a percent (39) and combined with the wide viewport, so wide
		// pages start zoomed out.
		webView.setInitialScale(39);
		webView.getSettings().setUseWideViewPort(true);
		webView.setWebViewClient(new WebViewLoadingClient(this));
		if(AFUtils.isEmpty(url)){
			AFUtils.showToast(context, "网络地址无法加载！");
		}else{
			webView.loadUrl(url);
		}
	}

}
