/*
 * Retry button handler for the cook book list dialog: it clears the timeout flag, closes the
 * dialog and calls loadCategories only while loaded is false.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

class CookBookRetryListener implements View.OnClickListener {
    final CookBookActivity activity;
     private final Context context;

     CookBookRetryListener(CookBookActivity activity, Context context) {
         this.activity = activity;
       this.context = context;
     }

     @Override
     public void onClick(View v) {
       AFUtils.saveIsTimeOut(context, false);
       activity.dialogFactory.closeDialog();
       // A failed category request sets loaded to false. Any reply, even an empty one, sets it
       // true, and then a retry only closes the dialog.
       if (!activity.loaded) {
         activity.loadCategories();
       }
     }
   }
