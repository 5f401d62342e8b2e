/*
 * Shows the loading layout of AFWebViewActivity while a page loads. It hides the layout when the
 * page finishes or an error is reported. Each override sets the visibility first and then calls
 * the WebViewClient default.
 */
package com.jalmetor.asianfishingport.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewLoadingClient extends WebViewClient{

		final AFWebViewActivity activity;

		WebViewLoadingClient(AFWebViewActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
				activity.loadingLayout.setVisibility(View.GONE);
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			activity.loadingLayout.setVisibility(View.VISIBLE);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// The layout is hidden on error as well, so a failed load does not leave the loading
			// indicator showing.
			activity.loadingLayout.setVisibility(View.GONE);
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
		
	}
