/*
 * Handles a tap on a second-level category tab in the same way as the first-level listener: a
 * timed-out session gets only the timeout dialog, and otherwise the alarm is re-armed. A tap on a
 * new tab moves the boxed highlight to it, sets categoryId to that sub-category, hides the list
 * and searches recipes.
 */
package com.jalmetor.asianfishingport.activity;

import android.view.View;
import android.widget.TextView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.FirstCategoryBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;

/**
 * <pre>
 * 
 * 二级分类按钮监听器实现
 * </pre>
 */
class SubCategoryClickListener implements View.OnClickListener {
	final AFHostTab5Activity activity;

	/**
	 * Index of this tab both among categorySubLine's children and in subCategories.
	 */
	private final int position;

    SubCategoryClickListener(AFHostTab5Activity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

	@Override
	public void onClick(View v) {
		//掉线后不刷新页面
		activity.hideKeyboard();
		if(AFUtils.getIsTimeOut(activity.context)) {
			activity.showTimeoutDialog(activity.context);
		} else {
			//设置定时器
			Alarmreceiver.scheduleAlarm(activity.context);
			
			if(position != activity.selectedSubCategory) {
				//更新原选中标签的显示效果
				TextView originalTv = (TextView) activity.categorySubLine.getChildAt(activity.selectedSubCategory)
						.findViewById(R.id.category_name);
				// The old tab is found through the old index, so this runs before
				// selectedSubCategory changes. The highlight here is a background, unlike the text
				// colour used for first-level tabs.
				originalTv.setBackgroundResource(R.color.transparent);
				
				//更新选中项
				activity.selectedSubCategory = position;
				//读取选中项的父ID以查询菜谱
				activity.categoryId = activity.subCategories.get(activity.selectedSubCategory).getId();
				//更新显示效果
				TextView currentTv = (TextView) activity.categorySubLine.getChildAt(activity.selectedSubCategory)
						.findViewById(R.id.category_name);
				currentTv.setBackgroundResource(R.drawable.sqr_black);
				activity.pullDownView.setVisibility(View.GONE);
				activity.searchCookBooks();
			}
		}

	}
}
