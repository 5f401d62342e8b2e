/*
 * Left header-button handler for the cook book detail screen: after calling
 * Alarmreceiver.scheduleAlarm and hiding the keyboard, it finishes the activity, first starting
 * AFMainTabActivity when the screen was opened with fromType "2".
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Intent;
import android.widget.Button;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFHeadBar;

class CookBookDetailBackListener implements AFHeadBar.LeftButtonClickListener {
    final CookBookDetailActivity activity;

    CookBookDetailBackListener(CookBookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftButtonClicked(Button btn) {
        Alarmreceiver.scheduleAlarm(activity.context);
        AFUtils.hideInput(activity.context);
        // isEmpty is tested first so a null fromType never reaches equals; any value other than
        // "2" just finishes. The type is passed on as the "type" extra.
        if (!AFUtils.isEmpty(activity.fromType) && activity.fromType.equals("2")) {
            Intent intent = new Intent();
            intent.setClass(activity.context, AFMainTabActivity.class);
            intent.putExtra("type", activity.fromType);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
