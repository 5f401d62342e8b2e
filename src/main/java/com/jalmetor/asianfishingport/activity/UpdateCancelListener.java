package com.jalmetor.asianfishingport.activity;

import android.view.View;

/**
 * Closes the update prompt and takes no other action.
 */
class UpdateCancelListener implements View.OnClickListener {
    final UpdateCheckCallback2 owner;

    UpdateCancelListener(UpdateCheckCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.dialogFactory.closeDialog();
    }
}
