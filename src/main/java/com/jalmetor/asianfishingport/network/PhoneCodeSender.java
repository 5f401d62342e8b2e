/*
 * Sends the registration SMS code request, changing only which server call PasswordSmsTask's fetch
 * makes; parsing and callbacks are inherited.
 */
package com.jalmetor.asianfishingport.network;

import com.jalmetor.asianfishingport.api.ServerApi;

/**
 * 发送注册短信验证码的任务~ args[0] is the phone number; the reply is read as in PasswordSmsTask.
 */
public class PhoneCodeSender extends PasswordSmsTask {

	public PhoneCodeSender(TaskCallback<Void> callback) {
		super(callback);
	}

	@Override
	protected String fetch(ServerApi api, String phoneNumber) {
		return api.getCheckNumber(phoneNumber);
	}
}
