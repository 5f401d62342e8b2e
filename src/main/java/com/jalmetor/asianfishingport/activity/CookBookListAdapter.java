/*
 * Adapter for the cookbook list screen that binds each entry of activity.cookBooks into the
 * list_item_cookbook layout. Each row gets its main image through the activity's
 * displayCategoryImage, a new or recommend badge, the name and a price split at the first dot.
 * Rows are recycled through a CookBookListViewHolder kept in the view's tag. getItem and getItemId
 * return null and 0 for every position.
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
import com.jalmetor.asianfishingport.common.AFUtils;

import java.util.ArrayList;

/**
 * List adapter for cook book rows. It always reads activity.cookBooks directly, so swapping that
 * field needs only notifyDataSetChanged.
 */
public class CookBookListAdapter extends BaseAdapter {
    final CookBookActivity activity;
  private Context context;
  private LayoutInflater inflater;
  /**
   * Package-visible and overwritten on every getView call; it refers only to the row being bound
   * at that moment.
   */
  CookBookListViewHolder viewHolder;

  public CookBookListAdapter(CookBookActivity activity, Context context,ArrayList cookBooks) {
      this.activity = activity;
    this.context = context;
    inflater = LayoutInflater.from(this.context);
  }

  @Override
  public int getCount() {
    // activity.cookBooks must not be null whenever the list asks for its count.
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
  public View getView(int position, View view, ViewGroup parent) {

    // Views are inflated once and then reused through the holder stored in the tag.
    if (view == null) {
      // Inflated with a null parent, so no parent applies the root element's XML layout params.
      view = inflater.inflate(R.layout.list_item_cookbook, null);
      viewHolder = new CookBookListViewHolder(this);
      viewHolder.mainImage = (ImageView) view.findViewById(R.id.main_img);
      viewHolder.attributeImage = (ImageView) view.findViewById(R.id.attribute_img);
      viewHolder.cookNameText = (TextView) view.findViewById(R.id.cook_name_txt);
      viewHolder.priceLeftText = (TextView) view.findViewById(R.id.price_left_txt);
      viewHolder.priceRightText = (TextView) view.findViewById(R.id.price_right_txt);
      // The main image size is set once at inflation, using the activity's display metrics.
      AFUtils.setLinearLayoutParams(viewHolder.mainImage, 2.0f, activity.displayMetrics,0);
      view.setTag(viewHolder);
    } else {
      // The tag holds a CookBookListViewHolder for every view this method has inflated.
      viewHolder = (CookBookListViewHolder) view.getTag();
    }

    String mainImg = activity.cookBooks.get(position).getMainimg();
    // With a null image path displayCategoryImage is skipped, so a recycled row keeps the previous
    // row's picture.
    if (mainImg != null) {
    	activity.displayCategoryImage(viewHolder.mainImage, mainImg);
    }

    String attribute = activity.cookBooks.get(position).getAttribute();
    // "1" shows the new badge and "2" the recommend badge. Any other value, or null, hides the
    // badge so a recycled row drops its old one.
    if (attribute != null && attribute.equals("1")) {
      viewHolder.attributeImage.setVisibility(View.VISIBLE);
      viewHolder.attributeImage.setImageResource(R.drawable.cookbook_new);
    } else if (attribute != null && attribute.equals("2")) {
      viewHolder.attributeImage.setImageResource(R.drawable.cookbook_recommend);
      viewHolder.attributeImage.setVisibility(View.VISIBLE);
    } else {
      viewHolder.attributeImage.setVisibility(View.GONE);
    }

    String cookName = activity.cookBooks.get(position).getCookName();
    // A null name leaves the previous row's name on a recycled view.
    if (cookName != null) {
      viewHolder.cookNameText.setText(cookName);
    }

    // The price is split at the first dot into an integer part with the dot and a fraction part.
    // For example "12.5" gives "12." and "5", and "12" gives "12" and "00".
    String costPrice = activity.cookBooks.get(position).getCostPrice();
    // A null or empty price skips both texts, which leaves the previous row's price on a recycled
    // view.
    if (costPrice != null && costPrice.length() > 0) {
      if (costPrice.contains(".")) {
        int dotIndex = costPrice.indexOf(".");

        String priceLeft = costPrice.substring(0, dotIndex);
        // Everything after the first dot is kept as it is: "1.2.3" gives "1." and "2.3", and "12."
        // gives "12." with an empty right part.
        String priceRight = costPrice.substring(dotIndex + 1, costPrice.length());

        // The dot is added back because substring(0, dotIndex) leaves it out.
        viewHolder.priceLeftText.setText(new StringBuilder(priceLeft).append(".").toString());
        viewHolder.priceRightText.setText(priceRight);
      } else {
        viewHolder.priceLeftText.setText(costPrice);
        viewHolder.priceRightText.setText("00");
      }
    }

    return view;
  }

}
