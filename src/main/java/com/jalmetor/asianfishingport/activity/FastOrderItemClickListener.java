/*
 * Opens ProductDetailActivity for the product at one adapter position when that row's content is
 * clicked.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Intent;
import android.view.View;

class FastOrderItemClickListener implements View.OnClickListener {
    final FastOrderAdapter adapter;
    private final int position;

    FastOrderItemClickListener(FastOrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // The activity keeps a single Intent that is created on the first click and reused after
        // that. Each click overwrites its "pid" extra with this row's product_id before starting
        // it.
        if (this.adapter.activity.productIntent == null) {
            this.adapter.activity.productIntent = new Intent();
            this.adapter.activity.productIntent.setClass(this.adapter.context, ProductDetailActivity.class);
        }
        this.adapter.activity.productIntent.putExtra("pid", this.adapter.products.get(position).getProduct_id());

        this.adapter.activity.startActivity(this.adapter.activity.productIntent);
    }
}
