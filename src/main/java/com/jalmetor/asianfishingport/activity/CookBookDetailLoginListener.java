/*
 * Dialog button handler on the cook book detail screen that clears the stored timeout flag, starts
 * AFLoginActivity and closes the dialog from the activity's dialogFactory.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

class CookBookDetailLoginListener implements View.OnClickListener {
    final CookBookDetailActivity activity;
      private final Context context;

      CookBookDetailLoginListener(CookBookDetailActivity activity, Context context) {
          this.activity = activity;
        this.context = context;
      }

      @Override
      public void onClick(View v) {
        AFUtils.saveIsTimeOut(context, false);
        Intent intent = new Intent();
        intent.setClass(context, AFLoginActivity.class);
        // Started through the context given to the constructor; the dialog is closed after the
        // start request, so it is no longer showing on this screen.
        context.startActivity(intent);
        activity.dialogFactory.closeDialog();
      }
    }
