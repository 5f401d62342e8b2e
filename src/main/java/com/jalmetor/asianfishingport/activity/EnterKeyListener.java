package com.jalmetor.asianfishingport.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * 
 * <pre>
 * 按下搜索键或回车键时按关键字搜索
 * </pre>
 */
class EnterKeyListener implements View.OnKeyListener {
	
	final AFHostTab5Activity activity;

    EnterKeyListener(AFHostTab5Activity activity) {
        this.activity = activity;
    }

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent keyevent) {
		// Stays false for any other key, so those events pass on to the view.
		boolean handled = false;
        switch(keyCode)
        {
        default:
            break;

        // Returning true consumes the key. A press sends key down and key up, and only key down
        // searches.
        case KeyEvent.KEYCODE_SEARCH:
        case KeyEvent.KEYCODE_ENTER:
        	handled = true;
        	if (keyevent.getAction() == KeyEvent.ACTION_DOWN) {
        		activity.searchByKeyword();
        	}
            break;
        }
		return handled;
	}

}
