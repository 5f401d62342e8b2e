/*
 * Binds the order list of MyOrderActivity to list rows. getView inflates or recycles a row and
 * caches its views in a MyOrderViewHolder kept as the row's tag. It fills the order number, state,
 * product images, product count and time, wires five click listeners, and uses the order's isprice
 * value to pick which buttons show. The listeners reach back through the package-visible activity,
 * orders, context and orderDetailIntent fields.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.MyOrderListBean;
import com.jalmetor.asianfishingport.common.AFDateUtils;

import java.util.ArrayList;

/**
 * 我的订单列表适配器
 */
public class MyOrderAdapter extends BaseAdapter {
    /**
     * Holds the list passed to the constructor. getCount reads its size on every call, so changes
     * made to this list show once notifyDataSetChanged is called.
     */
    ArrayList<MyOrderListBean> orders;
    Context context;
    private LayoutInflater inflater;
    /**
     * Holds the holder of the row bound most recently, and is reassigned on each getView call
     * rather than kept per row.
     */
    private MyOrderViewHolder holder;
    final MyOrderActivity activity;
    /**
     * Built on first use by the item, look and pay listeners and then reused for every detail
     * launch, with order_id overwritten each time.
     */
    Intent orderDetailIntent;
    private Intent productDetailIntent;
    private Intent orderProductIntent;

    public MyOrderAdapter(MyOrderActivity activity, Context context, ArrayList orders) {
        super();
        this.activity = activity;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.orders = orders;
        // The product-detail and order-product intents are built once here, with their target
        // activities already set.
        productDetailIntent = new Intent();
        productDetailIntent.setClass(context, ProductDetailActivity.class);
        orderProductIntent = new Intent();
        orderProductIntent.setClass(context, OrderProductListActivity.class);
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return null and 0 for every position, so rows read orders directly
        // by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {

            // Inflated with a null parent, so the list does not supply layout params for the row's
            // root.
            convertView = inflater.inflate(R.layout.list_item_myorder,
                    null);
            holder = new MyOrderViewHolder(this);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item);
            holder.cancelButton = (Button) convertView.findViewById(R.id.btn_cancel);
            holder.payButton = (Button) convertView.findViewById(R.id.btn_pay);
            holder.lookButton = (Button) convertView.findViewById(R.id.btn_look);
            holder.sureButton = (Button) convertView.findViewById(R.id.btn_sure);
            holder.orderNoText = (TextView) convertView.findViewById(R.id.tv_orderno);
            holder.orderStateText = (TextView) convertView.findViewById(R.id.tv_orderstate);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.timeTypeText = (TextView) convertView.findViewById(R.id.tv_time_type);
            holder.singleLayout = (RelativeLayout) convertView.findViewById(R.id.rl_single);
            holder.picImage = (ImageView) convertView.findViewById(R.id.img_pic);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.moneyIntegerText = (TextView) convertView.findViewById(R.id.tv_money_integer);
            holder.moneyFloatText = (TextView) convertView.findViewById(R.id.tv_money_float);
            holder.multipleLayout = (RelativeLayout) convertView.findViewById(R.id.rl_multiple);
            holder.multipleImage1 = (ImageView) convertView.findViewById(R.id.img_multiple1);
            holder.multipleImage2 = (ImageView) convertView.findViewById(R.id.img_multiple2);
            holder.numText = (TextView) convertView.findViewById(R.id.tv_num);
            // Storing the holder as the tag lets a recycled convertView skip the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (MyOrderViewHolder) convertView.getTag();
        }

        // When order_id, step or adddate is null the text is cleared, so a recycled row keeps
        // nothing of the previous order.
        if (orders.get(position).getOrder_id() != null) {
            holder.orderNoText.setText(orders.get(position).getOrder_id());
        } else {
            holder.orderNoText.setText("");
        }

        if (orders.get(position).getStep() != null) {
            holder.orderStateText.setText(orders.get(position).getStep());
        } else {
            holder.orderStateText.setText("");
        }

        // With a product list, the multiple layout is always used and the single layout hidden.
        // With none, both are hidden. A product without an image shows the empty-image picture.
        if (orders.get(position).getProduct_list() != null) {
            holder.singleLayout.setVisibility(View.GONE);
            holder.multipleLayout.setVisibility(View.VISIBLE);

            // Size 1 shows only the first thumbnail. A size above 1 shows the images of the first
            // two products and ignores the rest. Size 0 hides both. Example: an order with 3
            // products shows two images and the text 共3种商品.
            if (orders.get(position).getProduct_list().size() == 1) {
                holder.multipleImage1.setVisibility(View.VISIBLE);
                holder.multipleImage2.setVisibility(View.GONE);
                if (orders.get(position).getProduct_list().get(0).getMainimg() != null) {
                    activity.displayListImage(holder.multipleImage1, orders.get(position).getProduct_list().get(0).getMainimg());
                } else {
                    activity.displayListImage(holder.multipleImage1, null);
                }
            } else if (orders.get(position).getProduct_list().size() > 1) {
                holder.multipleImage1.setVisibility(View.VISIBLE);
                holder.multipleImage2.setVisibility(View.VISIBLE);

                if (orders.get(position).getProduct_list().get(0).getMainimg() != null) {
                    activity.displayListImage(holder.multipleImage1, orders.get(position).getProduct_list().get(0).getMainimg());
                } else {
                    activity.displayListImage(holder.multipleImage1, null);
                }
                if (orders.get(position).getProduct_list().get(1).getMainimg() != null) {
                    activity.displayListImage(holder.multipleImage2, orders.get(position).getProduct_list().get(1).getMainimg());
                } else {
                    activity.displayListImage(holder.multipleImage2, null);
                }
            } else if (orders.get(position).getProduct_list().size() == 0) {
                holder.multipleImage1.setVisibility(View.GONE);
                holder.multipleImage2.setVisibility(View.GONE);
            }

            // The count comes from the full product list, not from the number of thumbnails shown.
            holder.numText.setText("共" + orders.get(position).getProduct_list().size() + "种商品");

        } else {
            holder.singleLayout.setVisibility(View.GONE);
            holder.multipleLayout.setVisibility(View.GONE);
        }

        if (orders.get(position).getAdddate() != null) {
            // adddate is parsed as a long before it is formatted by AFDateUtils.getTimeToStringPM.
            // A string that is not a number throws NumberFormatException.
            holder.timeText.setText(AFDateUtils.getTimeToStringPM(Long.parseLong(orders.get(position).getAdddate())));
        } else {
            holder.timeText.setText("");
        }


        // New listeners are created on every bind, each capturing the current position, so the
        // buttons of a recycled row act on the order it now shows.
        holder.itemLayout.setOnClickListener(new OrderItemClickListener(this, position));
        holder.lookButton.setOnClickListener(new OrderLookClickListener(this, position));
        holder.payButton.setOnClickListener(new OrderPayClickListener(this, position));
        holder.cancelButton.setOnClickListener(new OrderCancelClickListener(this, position));
        holder.sureButton.setOnClickListener(new OrderConfirmClickListener(this, position));

        // isprice picks the buttons. "0" shows look, pay and cancel. "1" shows look only. "2"
        // shows look and the confirm button. Null or any other value shows look only. Every branch
        // sets all four buttons, so nothing carries over from a recycled row.
        if (orders.get(position).getIsprice() != null) {
            if (orders.get(position).getIsprice().equals("0")) {
                holder.lookButton.setVisibility(View.VISIBLE);
                holder.payButton.setVisibility(View.VISIBLE);
                holder.cancelButton.setVisibility(View.VISIBLE);
                holder.sureButton.setVisibility(View.GONE);
            } else if (orders.get(position).getIsprice().equals("1")) {
                holder.lookButton.setVisibility(View.VISIBLE);
                holder.payButton.setVisibility(View.GONE);
                holder.cancelButton.setVisibility(View.GONE);
                holder.sureButton.setVisibility(View.GONE);
            } else if (orders.get(position).getIsprice().equals("2")) {
                holder.lookButton.setVisibility(View.VISIBLE);
                holder.payButton.setVisibility(View.GONE);
                holder.cancelButton.setVisibility(View.GONE);
                holder.sureButton.setVisibility(View.VISIBLE);
            } else {
                holder.lookButton.setVisibility(View.VISIBLE);
                holder.payButton.setVisibility(View.GONE);
                holder.cancelButton.setVisibility(View.GONE);
                holder.sureButton.setVisibility(View.GONE);
            }
        } else {
            holder.lookButton.setVisibility(View.VISIBLE);
            holder.payButton.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.sureButton.setVisibility(View.GONE);
        }

        return convertView;
    }
}
