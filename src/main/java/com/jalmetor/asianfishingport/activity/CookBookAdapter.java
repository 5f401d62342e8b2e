/*
 * Builds the rows of a cookbook list from the host activity's cookBooks list, which getCount and
 * getView read on each call. A row view is inflated only when none is offered for reuse; its child
 * views are found once, kept in a CookBookViewHolder set as the view's tag, and read back from
 * that tag on reuse. Each call then fills the image, badge, name and split price for the item at
 * position.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.CookBookBean;
import com.jalmetor.asianfishingport.common.AFUtils;

import java.util.ArrayList;

public class CookBookAdapter extends BaseAdapter {
    final AFHostTab5Activity activity;
    private Context context;
    private LayoutInflater inflater;

    CookBookViewHolder holder;

    public CookBookAdapter(final AFHostTab5Activity activity, Context context,ArrayList mList) {
        this.activity = activity;
        this.context = context;

        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return activity.cookBooks.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_cookbook, null);
            holder = new CookBookViewHolder(this);
            holder.mainImage = (ImageView) convertView.findViewById(R.id.main_img);
            holder.attributeImage = (ImageView) convertView.findViewById(R.id.attribute_img);
            holder.cookNameText = (TextView) convertView.findViewById(R.id.cook_name_txt);
            holder.priceLeftText = (TextView) convertView.findViewById(R.id.price_left_txt);
            holder.priceRightText = (TextView) convertView.findViewById(R.id.price_right_txt);
            // Sizes the main image once per inflated row from the activity's display metrics;
            // reused rows keep that layout.
            AFUtils.setLinearLayoutParams(holder.mainImage, 2.0F, activity.displayMetrics, 0);
            convertView.setTag(holder);
        } else {
            holder = (CookBookViewHolder) convertView.getTag();
        }

        String imgurl = activity.cookBooks.get(position).getMainimg();
        // Image loading is left to the activity, and a null URL makes no request.
        if (imgurl != null) {
            activity.displayCategoryImage(holder.mainImage, imgurl);
        }

        String attribute = activity.cookBooks.get(position).getAttribute();
        // Attribute "1" shows the new badge and "2" the recommend badge. A null or any other value
        // hides the badge with GONE, so it takes no space and a reused row drops an earlier badge.
        if (attribute != null && attribute.equals("1")) {
            holder.attributeImage.setVisibility(View.VISIBLE);
            holder.attributeImage.setImageResource(R.drawable.cookbook_new);
        } else if (attribute != null && attribute.equals("2")) {
            holder.attributeImage.setImageResource(R.drawable.cookbook_recommend);
            holder.attributeImage.setVisibility(View.VISIBLE);
        } else {
            holder.attributeImage.setVisibility(View.GONE);
        }

        String cookName = activity.cookBooks.get(position).getCookName();
        if (cookName != null) {
            holder.cookNameText.setText(cookName);
        }

        String cost = activity.cookBooks.get(position).getCostPrice();
        // The price is split at its first dot into a whole part ending in the dot and a fraction
        // part. "12.50" shows "12." and "50"; "12." shows "12." and an empty fraction; "12" with
        // no dot shows "12" and "00".
        if (cost != null && cost.length() > 0) {
            if (cost.contains(".")) {
                String leftPriceResult = "";
                String rightPriceResult = "";
                int index = cost.indexOf(".");
                leftPriceResult = cost.substring(0, index);
                rightPriceResult = cost.substring(index + 1, cost.length());

                holder.priceLeftText.setText(leftPriceResult + ".");
                holder.priceRightText.setText(rightPriceResult);
            } else {
                holder.priceLeftText.setText(cost);
                holder.priceRightText.setText("00");
            }
        } else {
            // No price clears both texts, so a reused row does not keep the last item's price.
            holder.priceLeftText.setText("");
            holder.priceRightText.setText("");
        }

        return convertView;
    }

}
