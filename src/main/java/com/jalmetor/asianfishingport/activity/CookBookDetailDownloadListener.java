/*
 * WebView download hook for the cookbook detail page, which starts an ACTION_VIEW intent for the
 * url from the activity instead of downloading.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 菜谱详情网页下载监听: a download link in the page is handed to whatever app can view its url.
 */
class CookBookDetailDownloadListener implements DownloadListener {

	final CookBookDetailActivity activity;

	CookBookDetailDownloadListener(CookBookDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		// Only the url is used; the user agent, disposition, MIME type and length are ignored.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		activity.startActivity(intent);
	}

}
