/*
 * Click handler for a dialog button on the change-password screen: it clears the stored timeout
 * flag, then closes the dialog held by the activity's dialogFactory, leaving the user on that
 * screen.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

class ChangePasswordDismissListener implements View.OnClickListener {
    final ChangePasswordActivity activity;
      private final Context context;

      ChangePasswordDismissListener(ChangePasswordActivity activity, Context context) {
          this.activity = activity;
        this.context = context;
      }

      @Override
      public void onClick(View v) {
        // The flag is cleared before the dialog closes, so later AFUtils.getIsTimeOut checks read
        // false.
        AFUtils.saveIsTimeOut(context, false);
        activity.dialogFactory.closeDialog();
      }
    }
