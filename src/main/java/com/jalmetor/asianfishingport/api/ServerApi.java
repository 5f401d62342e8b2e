/*
 * Declares the shop server calls as methods that take every value as a String and return the
 * server's reply text unparsed. HttpServerApi implements it, and callers decode the returned text
 * themselves, including the {'result':N} strings produced on failure. doFollow takes customerId
 * before uid, the reverse of the other methods that take both.
 */
package com.jalmetor.asianfishingport.api;

/**
 * No method declares a checked exception, so every failure has to come back encoded in the
 * returned String.
 */
public interface ServerApi {

	public String getRegisterOn();

	public String getCheckNumber(String mobile);

	public String login(String username, String password);

	public String forgotPassword(String mobile, String password, String checknumber);

	/**
	 * Only argument position matters to callers; these parameter names differ in case from the
	 * implementing class's.
	 */
	public String register(String mobile, String password, String uniquecode, String mobilecode);

	public String changePassword(String uid, String customerId, String oldpwd, String newPwd,
			String newPwdCheck);

	public String logout();

	public String getPasswordSms(String mobile);

	public String getOrderDetail(String uid, String customerId, String orderId);

	public String getReceiverInfo(String uid, String customerId);

	public String confirmOrder(String uid, String customerId, String orderId,
			String confirmAction);

	/**
	 * page is passed as a String and sent unchanged, so the caller formats the number.
	 */
	public String getOrderListPage(String uid, String customerId, String page);
	
	/*
	 * 产品详情
	 */
	public String getItem(String uid, String customerId, String pid);

	/*
	 * 状态更新 do
	 */
	public String updateOrderStatus(String uid, String customerId, String orderId, String op);

	/**
	 * Takes no arguments and is served by a GET in the implementation.
	 */
	public String getVersion();

	public String getOftenPro(String uid,String customerId);

	public String getIndexAd();

	public String getIndexMiddle();

	public String getIndexTop();

	/**
	 * cartList is an opaque string that callers build; it is forwarded as one form field.
	 */
	public String updateCart(String uid, String customerId, String cartList);

	// 产品关注接口
	public String doFollow(String customerId, String uid, String productId, String type,
			String status);

	public String getFollow(String uid, String customerId, String page, String type);

	public String saveReceiveInfo(String uid, String customerId, String receiver,
			String receiverTel, String province, String city, String district,
			String receiverAddress, String password);

	public String payOrder(String uid, String customerId, String orderId, String paymentType,
			String useAccount);

	public String addOrder(String uid, String customerId, String useAccount, String receiver,
			String receiverTel, String province, String city, String district,
			String receiverAddress, String paymentType, String cartList);

	public String updateMyInfo(String uid, String customerId, String contact, String mobile,
			String fax, String address, String email);

	public String getProvince();
	public String getCity( String parentId);
	public String getDistrict( String parentId);
	public String getFirstCategory();
	public String getSecondCategory( String parentId);
	
	public String getCookFirstCategory();
	public String getCookSecondCategory( String parentId);
	
	/**
	 * page and pageSize are Strings forwarded as given, with no range check.
	 */
	public String search(String uid, String customerId, String page, String pageSize,
			String keyword);

	public String searchByCategory(String uid, String customerId, String page, String catId,
			String sort);

	/*
	 * 做法详情
	 */
	public String getCookDetail(String customerId, String cookId);

	/*
	 * 做法搜索
	 */
	public String searchCookbook(String type, String keyword, String page);

	public String getOrderTrade(String uid, String customerId, String cartList);

	public String getPerPage();

	

}
