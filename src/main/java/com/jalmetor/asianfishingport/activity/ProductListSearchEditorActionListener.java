/*
 * Runs a product search from the keyboard action of the search box. A non-empty keyword is stored
 * on the activity and searchProducts is called; an empty keyword only shows a prompt.
 */
package com.jalmetor.asianfishingport.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.jalmetor.asianfishingport.common.AFUtils;

/**
 * @说明：输入法搜索监听
 *
 */
class ProductListSearchEditorActionListener implements TextView.OnEditorActionListener {

	final ProductListSearchActivity activity;

	ProductListSearchEditorActionListener(ProductListSearchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		// Triggers on the send action or an Enter key. event is null for plain IME actions, hence
		// the null check.
		if (actionId == EditorInfo.IME_ACTION_SEND
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			// The text is passed to AFUtils.isEmpty as typed, with no trimming here.
			if(AFUtils.isEmpty(activity.etSearch.getText().toString())){
				AFUtils.showToast(activity.context, "请输入关键字");
				handled = true;
			}else{
				//搜索操作
				activity.keyword = activity.etSearch.getText().toString();
				// keyword is stored first because searchProducts takes no arguments.
				activity.searchProducts();
				//隐藏软键盘
				AFUtils.hideInput(activity.context);
			}
        }
		// Only an empty keyword returns true and consumes the event. After a search false is
		// returned, so default handling still runs.
		return handled;
	}

}
