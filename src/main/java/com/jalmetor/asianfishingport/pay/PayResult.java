/*
 * Pulls only the resultStatus value out of a raw payment result string. It splits on semicolons
 * and takes the text between the part's first '{' and last '}'. resultStatus stays null when that
 * part is absent.
 */
package com.jalmetor.asianfishingport.pay;

/**
 * 支付宝支付结果：解析 pay() 返回的 resultStatus={9000};memo={...};result={...}。
 * resultStatus "9000" = paid, "8000" = being confirmed, any other value = failed.
 */
public class PayResult {

	public String resultStatus;

	public PayResult(String rawResult) {
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus=")) {
				resultStatus = part.substring(part.indexOf('{') + 1, part.lastIndexOf('}'));
			}
		}
	}
}
