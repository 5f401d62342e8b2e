/*
 * Turns a string into its MD5 digest as hex text, using the JDK MessageDigest over the string's
 * UTF-8 bytes.
 */
package com.jalmetor.asianfishingport.common;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密类
 * 密码以 md5(md5(明文)) 发送给服务器
 *
 */
public class AFMD5 {

	/**
	 * @param str 原文（UTF-8）
	 * @return 32位小写十六进制MD5
	 */
	public static String md5(String str) {
		try {
			// str must not be null, because getBytes is called on it.
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff turns the signed byte into 0 to 255, and %02x pads it to two digits, so
				// -1 becomes "ff" and 10 becomes "0a". The 16 digest bytes give 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Both checked exceptions are wrapped as unchecked ones; every Java platform is
			// required to support MD5 and UTF-8.
			throw new RuntimeException(e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
}
