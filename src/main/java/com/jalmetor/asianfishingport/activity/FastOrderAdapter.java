/*
 * Supplies FastOrderActivity's list with one row per product, showing name, spec and price, with
 * "--" for empty values, and a quantity field pre-filled from the product. Each row gets a
 * FastOrderQuantityWatcher and a FastOrderItemClickListener, both built from this adapter and the
 * row position, and both reach back into this adapter's products list and activity.
 */
package com.jalmetor.asianfishingport.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.FastProductListBean;
import com.jalmetor.asianfishingport.common.AFUtils;

import java.util.ArrayList;

class FastOrderAdapter extends BaseAdapter {

    final FastOrderActivity activity;
    /**
     * Holds the list passed to the constructor by reference, so getCount and getView see later
     * changes to it once notifyDataSetChanged is called.
     */
    ArrayList<FastProductListBean> products;
    /**
     * Used to create the inflater, to size the rows, and as the package context of the product
     * detail Intent.
     */
    Context context;
    private LayoutInflater inflater;
    private AbsListView.LayoutParams itemParams;
    /**
     * Replaced on each getView call, so it only refers to the most recently built row.
     */
    private FastOrderViewHolder holder;


    @SuppressLint("InlinedApi")
    public FastOrderAdapter(FastOrderActivity activity, Context context, ArrayList data) {
        super();
        this.activity = activity;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        products = data;
        // Every row is full width, with a fixed height that AFUtils.dip2px derives from 50.0F for
        // this context.
        itemParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AFUtils.dip2px(this.context, 50.0F));
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call and convertView is not used, so the watcher and
        // listener below are attached to fresh views.
        View view = inflater.inflate(R.layout.list_item_fastorder, null);
        view.setLayoutParams(itemParams);

        holder = new FastOrderViewHolder(this);
        holder.nameView = (TextView) view.findViewById(R.id.tv_name);
        holder.specView = (TextView) view.findViewById(R.id.tv_guige);
        holder.priceView = (TextView) view.findViewById(R.id.tv_price);
        holder.quantityEdit = (EditText) view.findViewById(R.id.et_num);
        holder.contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);

        // 设置默认商品数量
        if (products.get(position).getTuijian() != null && AFUtils.isInteger(products.get(position).getTuijian())) {
            // The product's tuijian value is used only when it is non-null and AFUtils.isInteger
            // accepts it. The selection puts the cursor after its last character, as
            // setSelection(1) does after "0".
            holder.quantityEdit.setText(products.get(position).getTuijian());
            holder.quantityEdit.setSelection(products.get(position).getTuijian().length());
        } else {
            holder.quantityEdit.setText("0");
            holder.quantityEdit.setSelection(1);
        }

        // 监听数量输入框
        holder.quantityEdit.addTextChangedListener(new FastOrderQuantityWatcher(this, position));

        // 设置商品名称
        if (!AFUtils.isEmpty(products.get(position).getName())) {
            holder.nameView.setText(products.get(position).getName());
        } else {
            holder.nameView.setText("--");
        }

        // 设置商品规格
        if (!AFUtils.isEmpty(products.get(position).getGuige())) {
            holder.specView.setText(products.get(position).getGuige());
        } else {
            holder.specView.setText("--");
        }

        // 设置商品价格
        if (!AFUtils.isEmpty(products.get(position).getPrice())) {
            holder.priceView.setText(products.get(position).getPrice());
        } else {
            holder.priceView.setText("--");
        }

        // 商品条目点击事件，跳转到商品详情页
        holder.contentLayout.setOnClickListener(new FastOrderItemClickListener(this, position));

        return view;
    }

}
