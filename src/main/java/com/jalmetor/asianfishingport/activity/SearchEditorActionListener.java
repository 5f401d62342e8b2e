/*
 * Handles the send action or the Enter key in AFHostTab1Activity's search box. Empty input shows a
 * prompt toast. Otherwise the text goes as "keyword" to ProductListSearchActivity through an
 * intent kept on the activity and reused.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.jalmetor.asianfishingport.common.AFUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final AFHostTab1Activity activity;

    SearchEditorActionListener(AFHostTab1Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns true only for empty input, which consumes the event; after a search starts it
        // returns false, so the default handling still runs.
        boolean resolved = false;

        if (actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event
                .getKeyCode() == KeyEvent.KEYCODE_ENTER))	{

            if (AFUtils.isEmpty(activity.searchEdit.getText().toString())) {

                AFUtils.showToast(activity.context, "请输入关键字");

                resolved = true;

            } else {

                if (activity.searchIntent == null) {

                    activity.searchIntent = new Intent();

                    activity.searchIntent.setClass(activity.context,
                            ProductListSearchActivity.class);

                }

                activity.searchIntent.putExtra("keyword",
                        activity.searchEdit.getText().toString());

                activity.startActivity(activity.searchIntent);
            }
        }
        return resolved;
    }
}
