package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.activity.CardActivity;
import com.google.zxing.activity.TextResultAcitivity;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.WifiParsedResult;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

/**
 * Stand-in for the barcode scanner app's CaptureActivity. There is no camera: the tester types
 * what the QR code holds and presses the button. zxing core types the text, and the result opens
 * CardActivity (a contact card) or TextResultAcitivity (type 1 text, 2 phone, 3 SMS, 4 Wi-Fi) with
 * the extras those screens read. The int extra "title" (a string resource id) titles the screen.
 */
public class CaptureActivity extends Activity {

	private EditText codeText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		int title = getIntent().getIntExtra("title", 0);
		if (title != 0) {
			setTitle(title);
			TextView titleView = new TextView(this);
			titleView.setText(title);
			titleView.setTextSize(20);
			layout.addView(titleView);
		}
		codeText = new EditText(this);
		codeText.setHint("二维码内容");
		layout.addView(codeText);
		Button scanButton = new Button(this);
		scanButton.setText("识别");
		scanButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Decoding runs on the main thread when the button is pressed, whereas zxing's
				// CaptureActivity decodes camera frames on its own decode thread.
				handleDecode(codeText.getText().toString());
			}
		});
		layout.addView(scanButton);
		setContentView(layout);
	}

	/**
	 * Opens the result screen for the code's text, as a scan of it would.
	 */
	void handleDecode(String text) {
		// This Result has no raw bytes or result points, whereas zxing's CaptureActivity gets both
		// from the camera decode, together with the barcode bitmap.
		ParsedResult result = ResultParser.parseResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
		Intent intent;
		switch (result.getType()) {
		case ADDRESSBOOK:
			AddressBookParsedResult card = (AddressBookParsedResult) result;
			intent = new Intent(this, CardActivity.class);
			intent.putExtra("name", orEmpty(card.getNames()));
			intent.putExtra("position", orEmpty(card.getTitle()));
			intent.putExtra("tel", orEmpty(card.getPhoneNumbers()));
			intent.putExtra("address", orEmpty(card.getAddresses()));
			intent.putExtra("email", orEmpty(card.getEmails()));
			intent.putExtra("org", orEmpty(card.getOrg()));
			String[] urls = card.getURLs();
			intent.putExtra("url", urls != null && urls.length > 0 ? urls[0] : "");
			intent.putExtra("note", orEmpty(card.getNote()));
			// The card image is the text encoded again as a new QR code, whereas zxing's
			// CaptureActivity receives the captured frame's barcode bitmap in handleDecode.
			intent.putExtra("img", codeImage(text));
			break;
		case TEL:
			intent = new Intent(this, TextResultAcitivity.class);
			intent.putExtra("type", 2);
			// the plain number: TextResultAcitivity shows it and dials it as a tel: URI
			intent.putExtra("phone_num", ((TelParsedResult) result).getNumber());
			break;
		case SMS:
			SMSParsedResult sms = (SMSParsedResult) result;
			intent = new Intent(this, TextResultAcitivity.class);
			intent.putExtra("type", 3);
			intent.putExtra("phone_num", sms.getNumbers());
			intent.putExtra("sms_text", orEmpty(sms.getBody()));
			break;
		case WIFI:
			WifiParsedResult wifi = (WifiParsedResult) result;
			intent = new Intent(this, TextResultAcitivity.class);
			intent.putExtra("type", 4);
			intent.putExtra("wifi_id", orEmpty(wifi.getSsid()));
			intent.putExtra("wifi_psd", orEmpty(wifi.getPassword()));
			intent.putExtra("wifi_encryption", orEmpty(wifi.getNetworkEncryption()));
			break;
		default:
			intent = new Intent(this, TextResultAcitivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("content", text);
			break;
		}
		startActivity(intent);
	}

	private static String orEmpty(String value) {
		return value != null ? value : "";
	}

	private static String[] orEmpty(String[] values) {
		return values != null ? values : new String[0];
	}

	/**
	 * The QR code of the text, black on white, as the scanned image; null if the text does not fit
	 * in a QR code.
	 */
	private static Bitmap codeImage(String text) {
		try {
			BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
					Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
			int width = matrix.getWidth();
			int height = matrix.getHeight();
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
		} catch (WriterException e) {
			return null;
		}
	}
}
