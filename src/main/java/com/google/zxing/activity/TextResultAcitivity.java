/*
 * Shows a non-contact scan result and offers one action for it, chosen by the integer "type"
 * extra. onCreate inflates the layout, finds the text view, button and header bar, then calls
 * initView. initView switches on the type to read the matching extras, fill the text view, set the
 * header title, and attach a click listener. Text and Wi-Fi results copy the shown content to the
 * clipboard. Phone results open the dialer, and SMS results open the message composer, both
 * through launchIntent.
 */
package com.google.zxing.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.view.AFHeadBar;
import com.jalmetor.asianfishingport.view.AFHeadBar.LeftButtonClickListener;

public class TextResultAcitivity extends Activity {

	private Button sButton;
	private TextView sTextView;
	
	/**
	 * Values expected in the "type" extra; for any other value no case runs, so title stays null
	 * and the button gets no listener.
	 */
	private final int TEXT_CONTENT = 1;
	private final int PHONE_CONTENT = 2;
	private final int SMS_CONTENT = 3;
	private final int WIFI_CONTENT = 4;
	private final String CONTENT_TEXT = "content";
	private final String TYPE_TEXT = "type";
	private final String WIFI_ID_TEXT = "wifi_id";
	private final String WIFI_PSD_TEXT = "wifi_psd";
	private final String WIFI_ENCRYPTION_TEXT = "wifi_encryption";
	private final String PHONE_NUM_TEXT = "phone_num";
	private final String SMS_TEXT = "sms_text";
	
	private String title = null;
	String content = null;
	
	private String wifiId = null;
	private String wifiPsd = null;
	private String wifiEncryption = null;
	
	String smsText = null;
	private String[] phoneNums;
	String phoneNum;
	
	private int type = 0;
	
	private AFHeadBar headBar;

	Context sContext;
	private void initView() {
		// getInt returns 0 when the extra is absent, which matches no case.
		type = this.getIntent().getExtras().getInt(TYPE_TEXT);
		sTextView.setText(content);
		
		switch (type) {
		case TEXT_CONTENT:
			sButton.setText(R.string.str_copy);
			title = getString(R.string.str_text);
			content = getIntent().getExtras().getString(CONTENT_TEXT);
			sTextView.setText(content);
			
			sButton.setOnClickListener(new View.OnClickListener() {
				
				@SuppressLint("NewApi")
				@Override
				public void onClick(View v) {
					final ClipboardManager clipboard =
					        (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					// Copies the field content, which this case has just set from the "content"
					// extra.
					clipboard.setText(content);
					Toast.makeText(sContext, "****", Toast.LENGTH_SHORT).show();
				}
			});
			
			break;
		case PHONE_CONTENT:
			sButton.setText(R.string.str_make_call);
			title = getString(R.string.str_phone);
			// The phone case reads PHONE_NUM_TEXT as a single string, while the SMS case reads the
			// same key as an array.
			phoneNum = this.getIntent().getExtras().getString(PHONE_NUM_TEXT);
			sTextView.setText(phoneNum);

			sButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The number is dialled as a tel: URI.
					launchIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum)));
				}
			});
			
			break;
		case SMS_CONTENT:
			sButton.setText(R.string.str_send_message);
			title = getString(R.string.str_sms);
			phoneNums = this.getIntent().getExtras().getStringArray(PHONE_NUM_TEXT);
			smsText = this.getIntent().getExtras().getString(SMS_TEXT);
			// The array must be non-empty. Numbers are joined with ";": {"10086","10010"} gives
			// "10086;10010", and the SMS URI carries that same joined string.
			phoneNum = phoneNums[0];
			if(phoneNums.length > 1) {
				for(int i=1; i<phoneNums.length; i++)
					phoneNum += ";" + phoneNums[i];
			}
			
			content = "电话:\n" + phoneNum + "\n信息:\n" + smsText;
			sTextView.setText(content);
			
			sButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// With no number, the composer opens on a bare "smsto:" URI so the user can
					// type one.
					if (!"".equals(phoneNum) && phoneNum != null) {
						sendSMSFromUri("smsto:" + phoneNum, smsText);
					} else {
						sendSMSFromUri("smsto:", smsText);
					}
				}
			});
			
			break;
		case WIFI_CONTENT:
			sButton.setText(R.string.str_conectify_wifi);
			title = getString(R.string.str_wifi);
			wifiEncryption = this.getIntent().getExtras().getString(WIFI_ENCRYPTION_TEXT);
			wifiId =  this.getIntent().getExtras().getString(WIFI_ID_TEXT);
			wifiPsd =  this.getIntent().getExtras().getString(WIFI_PSD_TEXT);
			// The Wi-Fi case shows the password in plain text, and the copy button puts all three
			// values on the clipboard.
			content = "wifiEncryption:\n" + wifiEncryption + "\nid:\n" + wifiId + "\nwifiPsd\n" + wifiPsd;
			sTextView.setText(content);
			
			sButton.setOnClickListener(new View.OnClickListener() {
				
				@SuppressLint("NewApi")
				@Override
				public void onClick(View v) {
					final ClipboardManager clipboard =
					        (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText(content);
					Toast.makeText(sContext, "****", Toast.LENGTH_SHORT).show();
				}
			});
			
			break;	
		}
		headBar.setCenterTextText(title);
	}
	
	// Puts the specified key-value pair into the intent, ignoring empty text.
	private static void putExtra(Intent intent, String key, String value) {
		if (value != null && value.length() > 0) {
			intent.putExtra(key, value);
		}
	}
	
	/**
	 * Same behaviour as CardActivity's launchIntent: it clears on task reset and shows a dialog
	 * when no handler exists.
	 */
	void launchIntent(Intent intent) {
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException ignored) {
				AlertDialog.Builder sAlertDialog = new AlertDialog.Builder(
						TextResultAcitivity.this);
				sAlertDialog.setTitle(R.string.app_name);
				sAlertDialog.setMessage(R.string.msg_intent_failed);
				sAlertDialog.setPositiveButton(R.string.button_ok, null);
				sAlertDialog.show();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_result);
		// initView uses sTextView, sButton and headBar, so they must be found before it runs.
		sContext = this;
	
		sTextView = (TextView) findViewById(R.id.text_result_of_qrcodedemo);
		sButton = (Button) findViewById(R.id.text_result_btn_of_QRCodeDemo);
		headBar = (AFHeadBar) findViewById(R.id.text_result_headbar_of_qrcodedemo);
		headBar.setOnLeftButtonClickListener( new LeftButtonClickListener() {
			
			@Override
			public void onLeftButtonClicked(Button button) {
				finish();
			}
		});
		
		initView();
	}
	
	// Opens the SMS composer for the given URI with the body prefilled.
	final void sendSMSFromUri(String uri, String body) {
		// ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the numbers in the
		// URI.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
		putExtra(intent, "sms_body", body);
		intent.putExtra("compose_mode", true);
		launchIntent(intent);
	}
}
