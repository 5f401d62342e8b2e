/*
 * Dialog button handler on the cook book list screen: it clears the stored timeout flag, starts
 * AFLoginActivity through the given context and closes the dialog from the activity's
 * dialogFactory.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

class CookBookLoginDialogListener implements View.OnClickListener {
    final CookBookActivity activity;
       private final Context context;

       CookBookLoginDialogListener(CookBookActivity activity, Context context) {
           this.activity = activity;
         this.context = context;
       }

       @Override
       public void onClick(View v) {
         // Cleared first, so getIsTimeOut reads false from here on unless the flag is set again.
         AFUtils.saveIsTimeOut(context, false);
         Intent intent = new Intent();
         intent.setClass(context, AFLoginActivity.class);
         context.startActivity(intent);
         activity.dialogFactory.closeDialog();
       }
     }
