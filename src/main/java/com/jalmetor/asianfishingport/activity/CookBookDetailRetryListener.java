/*
 * Retry button handler for the cook book detail dialog: it clears the timeout flag and closes the
 * dialog, then reloads the detail only when the activity has not loaded it yet.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

class CookBookDetailRetryListener implements View.OnClickListener {
    final CookBookDetailActivity activity;
     private final Context context;

     CookBookDetailRetryListener(CookBookDetailActivity activity, Context context) {
         this.activity = activity;
       this.context = context;
     }

     @Override
     public void onClick(View v) {
       AFUtils.saveIsTimeOut(context, false);
       activity.dialogFactory.closeDialog();
       // Once isLoaded is true a retry just closes the dialog, so a loaded page is not fetched
       // twice.
       if (!activity.isLoaded) {
         activity.loadCookDetail();
       }
     }
   }
