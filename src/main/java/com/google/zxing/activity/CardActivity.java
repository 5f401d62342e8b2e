/*
 * Shows a decoded contact card and lets the user add it to the address book. onCreate inflates the
 * layout and calls initView, which reads string arrays and strings from the launching intent's
 * extras, joins them for display, and hides views whose data is empty. The joined strings stay in
 * fields. The bottom button's click handler passes those fields to addContact, which builds an
 * insert intent for the contacts provider. launchIntent starts that intent and shows an alert
 * dialog when no app can handle it.
 */
package com.google.zxing.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.Contacts;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.client.android.Contents;
import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.view.AFHeadBar;
import com.jalmetor.asianfishingport.view.AFHeadBar.LeftButtonClickListener;

public class CardActivity extends Activity {

	private ImageView sImageView;
	private TextView sNameTextView;
	private TextView sPositionTextView;
	private TextView sPhoneTextView;
	private TextView sAddressTextView;
	private TextView sEmailTextView;
	private TextView sOrgTextView;
	private TextView sUrlTextView;
	private TextView sNoteTextView;
	private TextView sPositionTextTextView;
	private Button sEnterButton;
	
	private Context sContext;
	private int addBtn = 0;
	
	/**
	 * 	name
	 * 	org
		title
		email/type
		tel/type
		adr
		url
		url
		note
	 */
	
	String [] names ;
	/**
	 * initView fills these fields and the add-contact handler reads them again, so the contact
	 * gets the same phone-free address, org, note and position text the screen shows.
	 */
	private String nameStr = null;
	String positionStr = null;
	String[] phones;
	private String phoneStr = null;
	private String[] addresses;
	String addressStr = null;
	String[] emails;
	private String emailStr = null;
	String orgStr = null;
	private String urlStr = null;
	String noteStr = null;

	/**
	 * Builds an ACTION_INSERT intent for Contacts.People. Only the first name element is sent,
	 * while the screen shows all elements joined. Phones and emails go under the keys in
	 * Contents.PHONE_KEYS and Contents.EMAIL_KEYS by position, and putExtra skips null or empty
	 * values.
	 */
	final void addContact(String[] names, String[] phones, String[] emails,
			String note, String address, String org, String position) {
		
		Intent intent = new Intent(Intent.ACTION_INSERT,
				Contacts.People.CONTENT_URI);

		putExtra(intent, "name", names != null && names.length > 0 ? names[0] : null);

		int phoneCount = phones != null ? phones.length : 0;
		int phoneKeysLength = Contents.PHONE_KEYS.length;
		// Extra entries beyond the key table are dropped: with 5 phones and a 3-key table, only
		// phones[0..2] are sent.
		int max = Math.min(phoneCount, phoneKeysLength);
		for (int i = 0; i < max; i++) {
			putExtra(intent, Contents.PHONE_KEYS[i], phones[i]);
		}

		int emailCount = emails != null ? emails.length : 0;
		int emailKeysLength = Contents.EMAIL_KEYS.length;
		max = Math.min(emailCount, emailKeysLength);
		for (int i = 0; i < max; i++) {
			putExtra(intent, Contents.EMAIL_KEYS[i], emails[i]);
		}

		putExtra(intent, "notes", note);
		// address is the newline-joined string built in initView, not the raw array.
		putExtra(intent, "postal", address);
		putExtra(intent, "company", org);
		putExtra(intent, "job_title", position);

		launchIntent(intent);
	}

	/**
	 * Does nothing for a null intent.
	 */
	private void launchIntent(Intent intent) {
		if (intent != null) {
			// On a task reset, the started activity is cleared so returning to the app lands back
			// here.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// Thrown when no installed app handles the intent; the user gets an OK-only dialog
				// instead of a crash.
				AlertDialog.Builder sAlertDialog = new AlertDialog.Builder(
						CardActivity.this);
				sAlertDialog.setTitle(R.string.app_name);
				sAlertDialog.setMessage(R.string.msg_intent_failed);
				sAlertDialog.setPositiveButton(R.string.button_ok, null);
				sAlertDialog.show();
			}
		}
	}

	// Puts the specified key-value pair into the intent, ignoring empty text.
	private void putExtra(Intent intent, String key, String value) {
		if (value != null && value.length() > 0) {
			intent.putExtra(key, value);
		}
	}
	/**
	 * Requires non-null extras holding "name", "tel", "address" and "email" arrays, because each
	 * array's length is read directly. Each view is looked up before its visibility or text is
	 * set.
	 */
	protected void initView() {
		sContext = this; 
		
		AFHeadBar sHeadBar = (AFHeadBar) findViewById(R.id.card_headbar_of_qrcodedemo);
		sHeadBar.setOnLeftButtonClickListener(new LeftButtonClickListener() {
			
			@Override
			public void onLeftButtonClicked(Button button) {
				finish();
			}
		});
		sHeadBar.setCenterTextText("名片");
		
		
		//  名字
		sNameTextView = (TextView) findViewById(R.id.card_name_of_QRCodeDemo);
		names = this.getIntent().getExtras().getStringArray("name");
		// Name parts are joined with no separator: {"Li","Ming"} becomes "LiMing". An empty array
		// hides the view entirely (GONE).
		if (names.length > 0) {
			nameStr = names[0];
			for (int i = 1; i < names.length; i++)
				nameStr += names[i];
			sNameTextView.setText(nameStr);
		} else {
			sNameTextView.setVisibility(View.GONE);
		}
		
		//  职位
		sPositionTextView= (TextView) findViewById(R.id.card_position_of_QRCodeDemo);
		sPositionTextTextView = (TextView) findViewById(R.id.card_position_text_of_QRCodeDemo);
		positionStr = this.getIntent().getExtras().getString("position");
		// A null or empty position makes the value and its label INVISIBLE, so they still take up
		// layout space, unlike the other fields, which use GONE.
		if (!"".equals(positionStr) && positionStr != null) {
			sPositionTextView.setVisibility(View.VISIBLE);
			sPositionTextTextView.setVisibility(View.VISIBLE);
			sPositionTextView.setText(positionStr);
		} else {
			sPositionTextView.setVisibility(View.INVISIBLE);
			sPositionTextTextView.setVisibility(View.INVISIBLE);
		}
		
		//  电话
		sPhoneTextView = (TextView) findViewById(R.id.card_tel_of_QRCodeDemo);
		phones = this.getIntent().getExtras().getStringArray("tel");
		// Phones are joined one per line: {"123","456"} becomes "123\n456".
		if (phones.length > 0) {
			phoneStr = phones[0];
			for (int i = 1; i < phones.length; i++)
				phoneStr += "\n" + phones[i];
			sPhoneTextView.setText(phoneStr);
		} else {
			sPhoneTextView.setVisibility(View.GONE);
		}
		
		//  地址
		sAddressTextView = (TextView) findViewById(R.id.card_address_of_QRCodeDemo);
		addresses = this.getIntent().getExtras().getStringArray("address");
		if (addresses.length > 0) {
			addressStr = addresses[0];
			for (int i = 1; i < addresses.length; i++)
				addressStr += "\n" + addresses[i];
			sAddressTextView.setText(addressStr);
		} else {
			sAddressTextView.setVisibility(View.GONE);
		}
		
		//  邮箱
		sEmailTextView = (TextView) findViewById(R.id.card_email_of_QRCodeDemo);
		emails = this.getIntent().getExtras().getStringArray("email");
		if (emails.length > 0) {
			emailStr = emails[0];
			for (int i = 1; i < emails.length; i++)
				emailStr += "\n" + emails[i];

			sEmailTextView.setText(emailStr);
		} else {
			sEmailTextView.setVisibility(View.GONE);
		}
		
		//  公司
		orgStr = this.getIntent().getExtras().getString("org");
		sOrgTextView = (TextView) findViewById(R.id.card_org_of_QRCodeDemo);
		// Only an exact empty string hides the org view; any other value, including a missing
		// extra, goes to setText.
		if (!"".equals(orgStr)) {
			sOrgTextView.setText(orgStr);
		} else {
			sOrgTextView.setVisibility(View.GONE);
		}
		
		//  网址
		urlStr = this.getIntent().getExtras().getString("url");
		sUrlTextView = (TextView) findViewById(R.id.card_personal_homepage_of_QRCodeDemo);
		if (!"".equals(urlStr)) {
			sUrlTextView.setText(urlStr);
		} else {
			sUrlTextView.setVisibility(View.GONE);
		}
		
		noteStr = this.getIntent().getExtras().getString("note");
		sNoteTextView = (TextView) findViewById(R.id.card_note_of_QRCodeDemo);
		if (!"".equals(noteStr)) {
			sNoteTextView.setText(noteStr);
		} else {
			sNoteTextView.setVisibility(View.GONE);
		}	
		
		sEnterButton = (Button) findViewById(R.id.card_submit_of_QRCodeDemo);	
		sImageView = (ImageView) findViewById(R.id.card_img_of_QRCodeDemo);
		// The "img" extra is expected to be a parcelable Bitmap.
		sImageView.setImageBitmap((Bitmap)getIntent().getExtras().getParcelable("img"));
		
		/**
		 *  添加到通讯录
		 */
		sEnterButton.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {
				// Uses the fields as they were left by initView when the screen was built.
				addContact(names, phones, emails, noteStr, addressStr, orgStr, positionStr);
			}
		});
 	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, because every findViewById there searches it.
		setContentView(R.layout.card);

		initView();
	}
}
