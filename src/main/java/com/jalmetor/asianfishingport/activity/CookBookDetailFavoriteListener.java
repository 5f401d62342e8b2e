/*
 * Sends every click to CookBookDetailActivity.toggleFavorite, where all favourite state is
 * handled.
 */
package com.jalmetor.asianfishingport.activity;

import android.view.View;

/**
 * Click handler whose only action is toggling the favourite state.
 */
class CookBookDetailFavoriteListener implements View.OnClickListener {
    final CookBookDetailActivity activity;

    CookBookDetailFavoriteListener(CookBookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleFavorite();
    }
}
