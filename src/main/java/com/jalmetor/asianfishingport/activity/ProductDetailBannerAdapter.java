/*
 * Pager adapter for the product detail banner. It keeps no list of its own and reads
 * activity.bannerImageViews on every call, so the count and pages always reflect that list's
 * current contents.
 */
package com.jalmetor.asianfishingport.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 商品详情图片轮播适配器
 * <br /><br />
 * One page per view in activity.bannerImageViews (filled from photoList).
 */
class ProductDetailBannerAdapter extends PagerAdapter {

	final ProductDetailActivity activity;

	ProductDetailBannerAdapter(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.bannerImageViews.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = activity.bannerImageViews.get(position);
		// A new click listener is attached each time a page is instantiated.
		imageView.setOnClickListener(new ProductDetailBannerClickListener(this));
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The same ImageView objects stay in the activity's list, so removing one here lets
		// instantiateItem add it again later.
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page object is the ImageView itself, so an identity comparison is enough.
		return view == object;
	}

}
