/*
 * Click handler for a dialog button on the change-password screen that clears the stored timeout
 * flag, opens the login screen and closes the activity's dialog.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

class ChangePasswordLoginListener implements View.OnClickListener {
    final ChangePasswordActivity activity;
      private final Context context;

      ChangePasswordLoginListener(ChangePasswordActivity activity, Context context) {
          this.activity = activity;
        this.context = context;
      }

      @Override
      public void onClick(View v) {
        AFUtils.saveIsTimeOut(context, false);
        Intent intent = new Intent();
        intent.setClass(context, AFLoginActivity.class);
        // The login activity is started from the context passed to the constructor, which need not
        // be the activity itself; the dialog is closed only after the start request.
        context.startActivity(intent);
        activity.dialogFactory.closeDialog();
      }
    }
