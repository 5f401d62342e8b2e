/*
 * Web view client for the recipe detail page that intercepts phone links. A URL containing "tel:"
 * is not loaded; instead a dialog shows the number, and its buttons go to TelDialPositiveListener,
 * which opens the dialer, and TelDialNegativeListener. Every other URL gets the default handling.
 */
package com.jalmetor.asianfishingport.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalmetor.asianfishingport.R;

class CookBookDetailWebViewClient extends WebViewClient {
    final CookBookDetailActivity activity;

    CookBookDetailWebViewClient(CookBookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // This uses contains, not startsWith, so "tel:" anywhere in the URL matches. The message
        // shows the URL with every "tel:" removed, e.g. "tel:123" shows "123".
        if (url.contains("tel:")) {
            // Ask for confirmation before opening the dialer
            final Uri uri = Uri.parse(url);
            AlertDialog.Builder dlg = new AlertDialog.Builder(activity.context)
                    .setTitle(R.string.dlg_call).setMessage(url.replace("tel:", ""))
                    .setPositiveButton(R.string.dlg_sure, new TelDialPositiveListener(this, uri))
                    .setNegativeButton(R.string.dlg_cancel, new TelDialNegativeListener(this));

            dlg.setCancelable(false);
            dlg.create();
            dlg.show();
            // Returning true stops the WebView from loading the tel: URL itself.
            return true;
        } else {
            // For this String overload the default returns false, so the WebView loads the page
            // itself.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }


}
