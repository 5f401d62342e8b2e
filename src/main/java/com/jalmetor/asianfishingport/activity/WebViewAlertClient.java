/*
 * Answers JavaScript alerts in the web view of AFWebViewActivity by confirming them at once, so no
 * dialog is shown.
 */
package com.jalmetor.asianfishingport.activity;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebViewAlertClient extends WebChromeClient {

	final AFWebViewActivity activity;

	WebViewAlertClient(AFWebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		result.confirm();
		// Returning true tells the WebView that the alert has been handled.
		return true;
	}

}
