/*
 * Progress dialog the user can cancel, whose message is the given title followed by three dots.
 */
package com.jalmetor.asianfishingport.view;

import android.app.ProgressDialog;
import android.content.Context;

public class AFProgDialog extends ProgressDialog{

	public AFProgDialog(Context context,String title) {		
		super(context);
		setCancelable(true);		
		setMessage(title + "...");
	}

}
