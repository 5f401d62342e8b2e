/*
 * Supplies the cart list rows. Each getView inflates a fresh list_item_trolley row, binds one
 * TrolleyListBean from items to it, and attaches listeners bound to that row's position. The row
 * layout follows the activity's editMode. The listeners write back into the activity: checkbox
 * changes go into trolleyList and its handler, quantity edits go through TrolleyCountWatcher, and
 * taps open the product detail screen.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.TrolleyListBean;
import com.jalmetor.asianfishingport.common.AFUtils;

import java.util.ArrayList;

/**
 * 购物车列表的加载
 */
public class TrolleyListAdapter extends BaseAdapter {
    /**
     * field activity
     */
    final TrolleyListActivity activity;

    /**
     * @param self
     * @param c
     * @param items
     */
    public TrolleyListAdapter(final TrolleyListActivity self, final Context c,
                              final ArrayList items) {
        activity = self;
        context = c;
        inflater = LayoutInflater.from(context);
        // The list is kept by reference, not copied, so the owner's changes to that same list
        // appear after notifyDataSetChanged.
        this.items = items;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getCount()
     */
    public int getCount() {
        // The row count follows items directly, so items must not be null.
        return items.size();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItem(int)
     */
    public Object getItem(final int position) {
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItemId(int)
     */
    public long getItemId(final int position) {
        return 0;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @SuppressWarnings({ "deprecation", "unchecked" })
    public View getView(final int position, final View convertView,
                        final ViewGroup parent) {
        // convertView is ignored and a new row is inflated each call, so every row gets fresh
        // listeners for its current position rather than a recycled row's old ones.
        final View itemView = inflater.inflate(R.layout.list_item_trolley, null);
        holder = new TrolleyListHolder(this);
        holder.checkBox = (CheckBox) itemView.findViewById(R.id.cb_select);
        holder.image = (ImageView) itemView.findViewById(R.id.img_pic);
        holder.nameView = (TextView) itemView.findViewById(R.id.tv_name);
        holder.countView = (TextView) itemView.findViewById(R.id.tv_num);
        holder.unitView = (TextView) itemView.findViewById(R.id.tv_unit);
        holder.priceInteger = (TextView) itemView
                .findViewById(R.id.tv_money_integer);
        holder.priceFraction = (TextView) itemView
                .findViewById(R.id.tv_money_float);
        holder.countLayout = (LinearLayout) itemView.findViewById(R.id.ll_num);
        holder.countEdit = (EditText) itemView.findViewById(R.id.et_num);
        holder.contentLayout = (LinearLayout) itemView
                .findViewById(R.id.ll_content);
        holder.contentLayout.setOnClickListener(new TrolleyItemClickListener(
                this, position));
        // In edit mode the count is edited in the EditText; otherwise the read-only count layout
        // is shown.
        if (activity.editMode) {
            holder.countLayout.setVisibility(View.GONE);
            holder.countEdit.setVisibility(View.VISIBLE);
        } else {
            holder.countLayout.setVisibility(View.VISIBLE);
            holder.countEdit.setVisibility(View.GONE);
        }
        // The watcher is attached before the count text is set below, so that setText also reaches
        // TrolleyCountWatcher.
        holder.countEdit.addTextChangedListener(new TrolleyCountWatcher(this, position));
        if (items.get(position).getSelected().equals("0")) { // 默认全不选
            holder.checkBox.setChecked(false);
        } else if (items.get(position).getSelected().equals("1")) {
            holder.checkBox.setChecked(true);
        }
        // The checked state is restored before this listener is attached, so restoring it neither
        // fires TrolleyCheckChangeListener nor sends message 1001. A selected value other than "0"
        // or "1" leaves the box at its inflated default.
        holder.checkBox
                .setOnCheckedChangeListener(new TrolleyCheckChangeListener(
                        this, position));

        // 图片
        final String url = items.get(position).getMainimg();
        // A null image URL, name, count or unit leaves that view as inflated.
        if (url != null) {
            activity.displayListImage(holder.image, url);
        }
        // 商品名称
        if (items.get(position).getName() != null) {
            holder.nameView.setText(items.get(position).getName());
        }
        // 数量
        if (items.get(position).getPcount() != null) {
            holder.countView.setText(items.get(position).getPcount());
            holder.countEdit.setText(items.get(position).getPcount());
        }
        // 单位
        if (items.get(position).getProduct_unit() != null) {
            holder.unitView.setText(items.get(position).getProduct_unit());
        }
        // The price is split at the dot into whole and fraction views, and a single fraction digit
        // is padded: "12.5" shows "12" and ".50", "12" shows ".00", and "12.345" shows ".345".
        if (!AFUtils.isEmpty(items.get(position).getZprice())) {
            final String[] money = items.get(position).getZprice().split("\\.");
            holder.priceInteger.setText(money[0]);
            if (money.length > 1) {
                if (money[1].length() == 1) {
                    holder.priceFraction.setText("." + money[1] + "0");
                } else {
                    holder.priceFraction.setText("." + money[1]);
                }
            } else {
                holder.priceFraction.setText(".00");
            }
        } else {
            holder.priceInteger.setText("");
            holder.priceFraction.setText("");
        }
        return itemView;
    }

    /**
     * field items
     */
    ArrayList<TrolleyListBean> items;

    /**
     * field holder
     */
    @SuppressWarnings("unused")
    private TrolleyListHolder holder; // 自定义Item里面控件属性的类

    /**
     * field context
     */
    private Context context;

    /**
     * field inflater
     */
    private LayoutInflater inflater; // 视图容器
} // end class TrolleyListAdapter
