package com.google.zxing.client.android;

import android.provider.ContactsContract;

/**
 * Stand-in for the barcode scanner app's Contents: the extra keys of a contact-insert intent, in
 * the order a scanned card's phones and emails fill them.
 */
public final class Contents {

	public static final String[] PHONE_KEYS = { ContactsContract.Intents.Insert.PHONE,
			ContactsContract.Intents.Insert.SECONDARY_PHONE, ContactsContract.Intents.Insert.TERTIARY_PHONE };

	public static final String[] EMAIL_KEYS = { ContactsContract.Intents.Insert.EMAIL,
			ContactsContract.Intents.Insert.SECONDARY_EMAIL, ContactsContract.Intents.Insert.TERTIARY_EMAIL };

	private Contents() {
	}
}
