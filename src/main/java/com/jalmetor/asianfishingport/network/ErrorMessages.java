/*
 * Maps numeric result codes from the server or from the tasks to user-facing messages. Any code
 * not listed falls to the default text, which JSON_ERROR and CONNECT_ERROR also share.
 */
package com.jalmetor.asianfishingport.network;

/**
 * 报错信息
 *
 */
public class ErrorMessages {

	static final int	SUCCESS			= 1;
	static final int	QUERY_FAILED	= 0;											// 操作异常
	static final int	DATA_NULL		= 1;
	static final int	CONNECT_ERROR	= 100;											// 网络连接错误
	static final int	TIME_OUT_ERROR	= 101;											// 网络超时
	static final int	JSON_ERROR		= 102;											// JSON错误
	static final int	SERVER_DATA_ERROR	= 103;										// 服务器数据错误
	static final int	NOT_FOUND_ERROR		= 404;										// 请求路径不存在

	/**
	 * The tasks call this with the server's result code when it is neither 0 nor 1. A code such as
	 * 404 therefore maps to its own text, and an unlisted one such as 500 maps to the default.
	 */
	static String getMessage(int errorCode) {
		String message;
		switch (errorCode) {
			case QUERY_FAILED:
				message = "请求失败";
				break;
			case DATA_NULL:
				message = "数据为空";
				break;

			case CONNECT_ERROR:
				message = "网络错误，请检查您的网络！";
				break;
			case TIME_OUT_ERROR:
				message = "请求超时，请检查您的网络！";
				break;
			case JSON_ERROR:
				message = "网络错误，请检查您的网络！";
				break;
			case SERVER_DATA_ERROR:
				message = "返回数据格式不正确，服务器异常";
				break;
			case NOT_FOUND_ERROR:
				message = "参服务器找不到给定的资源!";
				break;

			default:
				message = "网络错误，请检查您的网络！";
				break;
		}
		return message;
	}
}
