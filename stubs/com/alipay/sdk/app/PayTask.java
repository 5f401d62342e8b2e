package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's PayTask (the payment call of the Alipay app). There is no Alipay
 * account or app on this device, so no payment completes: pay answers unpaid (resultStatus 4000)
 * and checkAccountIfExist answers false. Only a test's own call to setTestAccountPays(true) gives
 * it an account that pays (resultStatus 9000).
 */
public class PayTask {

	private static volatile boolean sTestAccountPays;

	/** The activity would host the Alipay screens; this stand-in has none to show. */
	public PayTask(Activity activity) {
	}

	/**
	 * For tests only: true gives this device an Alipay account that pays every order; false (the
	 * start) takes it away. Nothing in the app calls this.
	 */
	public static void setTestAccountPays(boolean pays) {
		sTestAccountPays = pays;
	}

	/**
	 * Pays the order described by orderInfo and answers in the SDK's result form,
	 * resultStatus={..};memo={..};result={..}. 9000 means paid; any other status means unpaid.
	 */
	public String pay(String orderInfo) {
		// This answers at once and shows nothing, whereas the Alipay SDK's pay opens the Alipay
		// payment screens and blocks its calling thread until the user finishes.
		if (sTestAccountPays) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={4000};memo={没有可用的支付宝账户，订单未支付};result={}";
	}

	/** Whether an Alipay account is signed in on this device. */
	public boolean checkAccountIfExist() {
		return sTestAccountPays;
	}
}
