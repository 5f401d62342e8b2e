/*
 * Handles a tap on a first-level category tab. If the session is marked timed out, only the
 * timeout dialog appears. Otherwise the alarm is re-armed, and a tap on a tab other than the
 * selected one moves the highlight to it, sets categoryId to its id, empties the sub-category row
 * and hides the list before loadSubCategories runs.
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
 * 大分类按钮监听器实现
 * </pre>
 */
class CategoryTabClickListener implements View.OnClickListener {
	final AFHostTab5Activity activity;

	/**
	 * Index of this tab both among categoryLine's children and in the activity's categories list.
	 */
	private final int position;

    CategoryTabClickListener(AFHostTab5Activity activity, int position) {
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
	
			if(position != activity.selectedCategory) {
				
				// This must run before selectedCategory is updated, because the old index is what
				// finds the tab whose label goes back to black.
				TextView originalTv = (TextView) activity.categoryLine.getChildAt(activity.selectedCategory)
						.findViewById(R.id.category_name);
				originalTv.setTextColor(activity.getResources().getColor(R.color.black));
				//更新选中项
				activity.selectedCategory = position;
				//读取选中项的父ID以查询二级分类
				activity.categoryId = activity.categories.get(activity.selectedCategory).getId();
				//更新显示效果
				TextView currentTv = (TextView) activity.categoryLine.getChildAt(activity.selectedCategory)
						.findViewById(R.id.category_name);
				currentTv.setTextColor(activity.getResources().getColor(R.color.category_blue));
				//一级分类变了，清空原来的二级分类
				if(activity.categorySubLine.getChildCount() != 0) {
					activity.categorySubLine.removeAllViews();
				}
				//隐藏商品列表
				activity.pullDownView.setVisibility(View.GONE);
				activity.loadSubCategories();
			}
		}

	}
}
