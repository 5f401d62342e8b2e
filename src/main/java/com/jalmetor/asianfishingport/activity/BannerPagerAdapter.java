/*
 * Pages come straight from the activity's bannerImages list, so the pager shows the same ImageView
 * objects each time instead of creating new ones.
 */
package com.jalmetor.asianfishingport.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 首页广告轮播适配器
 * <br /><br />
 * One page per view in activity.bannerImages; a tap on page i opens ad i (BannerClickListener).
 */
class BannerPagerAdapter extends PagerAdapter {

	final AFHostTab1Activity activity;

	BannerPagerAdapter(AFHostTab1Activity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.bannerImages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = activity.bannerImages.get(position);
		// A new listener holding this position is attached every time the page is instantiated.
		imageView.setOnClickListener(new BannerClickListener(this, position));
		// A view that already has a parent cannot be added. destroyItem removes it, so the same
		// page can be instantiated again later.
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page object is the view itself, so an identity comparison is enough.
		return view == object;
	}

}
