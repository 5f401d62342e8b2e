/*
 * Chrome client for the recipe detail web view that replaces JavaScript alert() with a native
 * dialog showing the alert message and one confirm button.
 */
package com.jalmetor.asianfishingport.activity;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.jalmetor.asianfishingport.R;

class CookBookDetailWebChromeClient extends WebChromeClient {
    final CookBookDetailActivity activity;

    CookBookDetailWebChromeClient(CookBookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        AlertDialog.Builder dlg = new AlertDialog.Builder(activity.context).setTitle(R.string.dlg_title).setMessage(message)
                .setPositiveButton(R.string.dlg_sure, new JsConfirmListener(this, result));
        dlg.setCancelable(false);
        dlg.create();
        dlg.show();
        // Returning true tells the WebView the alert is handled here. The page's script waits
        // until the JsResult handed to JsConfirmListener is confirmed or cancelled, and
        // setCancelable(false) stops the back key from closing the dialog without the button.
        return true;
    }
}
