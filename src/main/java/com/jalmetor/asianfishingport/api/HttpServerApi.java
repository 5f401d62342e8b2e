/*
 * Implements each ServerApi call in one of two ways: it packs the arguments into named form fields
 * and hands them to postRequest, or, for endpoints that take no input, it calls getRequest. Both
 * helpers build a new Apache HttpClient for each call, with 15-second connect and read timeouts.
 * They return the response body text on HTTP 200. On any other status, or when an Exception is
 * thrown, they return a short {'result':N} string instead of throwing. The caller parses whichever
 * string comes back, and nothing is kept from one request to the next.
 */
package com.jalmetor.asianfishingport.api;

import com.jalmetor.asianfishingport.common.AFLog;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Has no instance fields, so each method's working state lives in locals created for that one
 * call.
 */
public class HttpServerApi implements ServerApi {

	public static String lastResponse = null;
	private static final String LOG_TAG = HttpServerApi.class.getSimpleName();



	/**
	 * Sends a form-encoded POST request and returns the response body,
	 * or a JSON error result on failure.
	 */
	private String postRequest(String uri, List<NameValuePair> params) {
		// Stays null until a branch fills it, and the empty check below catches every path that
		// leaves it unset, so the method never returns null.
		String source = null;
		// A new client is created for every request and shut down in finally, so no connections or
		// cookies carry over between calls; identity has to travel in form fields such as uid and
		// customer_id.
		HttpClient client = new DefaultHttpClient();
		try {
			HttpPost method = new HttpPost(uri);
			// Encodes the pairs as a UTF-8 form body, so non-ASCII values such as Chinese text are
			// sent as percent-encoded UTF-8 bytes.
			method.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));

			method.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
			// Both timeouts are 15000 ms and are set before execute so they apply to this request;
			// a read that waits longer raises SocketTimeoutException, which maps to result 101
			// below.
			client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT,
					15000);
			client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 15000);
			AFLog.v(LOG_TAG, "Do method GET URL = " + uri);
			// Blocking call that runs on the caller's thread for up to the timeout values above.
			HttpResponse response = client.execute(method);

			int statusCode = response.getStatusLine().getStatusCode();
			AFLog.v(LOG_TAG, "Return code = " + statusCode);
			// Only status 200 returns the raw body, and 404 becomes {'result':404}; any other
			// status leaves source null. For example, a 500 reply ends up as {'result':100} after
			// the empty check.
			if (statusCode == HttpStatus.SC_OK) {
				// Uses UTF-8 only when the entity declares no charset of its own.
				source = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);

			} else if(statusCode == HttpStatus.SC_NOT_FOUND){
				
				source="{'result':404}";
				
			}else {
				AFLog.e(LOG_TAG, "Request failed!");
			}
			// Also turns a 200 reply with an empty body into result 100, so callers never receive
			// an empty string.
			if (source == null || source.equals("")) {
				source = "{'result':100}";
			}
			
		} catch (SocketTimeoutException e) {
			// A read timeout gets its own code, 101, so callers can tell it apart from the generic
			// failure code 100.
			source="{'result':101}";
			
		} catch (Exception e) {
			// Any other exception, such as an unknown host, a refused connection or an I/O error
			// while reading the body, becomes result 100, and the exception itself is discarded.
			source = "{'result':100}";
		} finally {
			// Each request has its own client, so its connections are closed here.
			client.getConnectionManager().shutdown();
		}
		// Logs the full returned text at verbose level, whether it is a real body or an error
		// code.
		AFLog.v(LOG_TAG, "Returned JSON = " + source);
		return source;
	}

	/**
	 * Sends a GET request and returns the response body,
	 * or a JSON error result on failure.
	 */
	private String getRequest(String uri) {
		// Mirrors postRequest without a request body, and 404 gets no special case here: every
		// non-200 status, 404 included, ends as {'result':100}.
		HttpClient httpclient = new DefaultHttpClient();

		// Same 15000 ms connect and read timeouts as postRequest, set on the client before execute
		// runs.
		httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT,
				15000);
		httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 15000);
		HttpGet method = new HttpGet(uri);
		System.out.println(uri);

		String source = null;
		AFLog.v(LOG_TAG, "Do method GET URL = " + uri);
		try {
			HttpResponse response = httpclient.execute(method);

			int statusCode = response.getStatusLine().getStatusCode();
			AFLog.v(LOG_TAG, "Return code = " + statusCode);
			if (statusCode == HttpStatus.SC_OK) {
				source = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
			} else {
				AFLog.e(LOG_TAG, "Request failed!");
			}
			// Same empty-body rule as postRequest: a blank 200 reply becomes result 100.
			if (source == null || source.equals("")) {
				source = "{'result':100}";
			}
		}catch (SocketTimeoutException e) {
			// A read timeout maps to 101 here too, so both helpers report failures with the same
			// codes.
			source="{'result':101}";
			
		}  catch (Exception e) {
			source = "{'result':100}";
		} finally {
			// Runs on every path, including the failure paths, and releases this call's client.
			httpclient.getConnectionManager().shutdown();
		}

		AFLog.v(LOG_TAG, "Returned JSON = " + source);
		return source;
	}

	@Override
	public String getRegisterOn() {
		// Sends no fields, so a plain GET is used, and the result is whatever getRequest returns,
		// body or error string.
		return getRequest("http://www.shop.example/app/uc/reg_on");
	}

	@Override
	public String getCheckNumber(String mobile) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Form keys are the server's field names, not the Java parameter names, so renaming a key
		// changes what the endpoint receives.
		params.add(new BasicNameValuePair("mobile", mobile));

		return postRequest("http://www.shop.example/app/uc/getchecknumber", params);
	}

	@Override
	public String login(String username, String password) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("username", username));
		params.add(new BasicNameValuePair("password", password));

		return postRequest("https://www.shop.example/app/uc/login", params);
	}

	@Override
	public String forgotPassword(String mobile, String password, String checkNumber) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("mobile", mobile));
		params.add(new BasicNameValuePair("password", password));
		// The checkNumber argument is sent under the all-lowercase key checknumber.
		params.add(new BasicNameValuePair("checknumber", checkNumber));
		return postRequest("https://www.shop.example/app/uc/forgotpwd", params);
	}

	@Override
	public String register(String mobile, String password, String uniqueCode, String mobileCode) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("mobile", mobile));
		params.add(new BasicNameValuePair("password", password));
		// These keys are lowercase with no separator (uniquecode, mobilecode), unlike customer_id
		// elsewhere, so they must be matched exactly.
		params.add(new BasicNameValuePair("uniquecode", uniqueCode));
		params.add(new BasicNameValuePair("mobilecode", mobileCode));
		return postRequest("https://www.shop.example/app/uc/register", params);
	}

	@Override
	public String changePassword(String uid, String customerId, String oldPwd, String newPwd,
			String newPwdCheck) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		// All three password values are sent exactly as given, and newPwd is never compared with
		// newPwdCheck on this side.
		params.add(new BasicNameValuePair("customer_id", customerId));
		params.add(new BasicNameValuePair("oldpassword", oldPwd));
		params.add(new BasicNameValuePair("password", newPwd));
		params.add(new BasicNameValuePair("password_check", newPwdCheck));
		return postRequest("https://www.shop.example/app/uc/password", params);
	}

	@Override
	public String updateMyInfo(String uid, String customerId, String contact, String mobile,
			String fax, String address, String email) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("customer_id", customerId));
		params.add(new BasicNameValuePair("contact", contact));
		params.add(new BasicNameValuePair("mobile", mobile));
		params.add(new BasicNameValuePair("fax", fax));
		params.add(new BasicNameValuePair("address", address));
		params.add(new BasicNameValuePair("email", email));

		// No argument is checked or trimmed here; each value goes into the form as passed.
		return postRequest("http://www.shop.example/app/uc/myinfo", params);
	}

	@Override
	public String saveReceiveInfo(String uid, String customerId, String receiver,
			String receiverTel, String province, String city, String district,
			String receiverAddress, String password) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("customer_id", customerId));
		params.add(new BasicNameValuePair("receiver", receiver));
		params.add(new BasicNameValuePair("receivertel", receiverTel));
		params.add(new BasicNameValuePair("province", province));
		params.add(new BasicNameValuePair("city", city));
		params.add(new BasicNameValuePair("district", district));
		// The receiverAddress argument goes under the key receiveaddress, the same key addOrder
		// uses.
		params.add(new BasicNameValuePair("receiveaddress", receiverAddress));
		params.add(new BasicNameValuePair("password", password));
		return postRequest("https://www.shop.example/app/uc/receiveinfo", params);
	}

	@Override
	public String addOrder(String uid, String customerId, String useAccount, String receiver,
			String receiverTel, String province, String city, String district, String receiverAddress,
			String paymentType, String cartList) {

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("customer_id", customerId));
		params.add(new BasicNameValuePair("useaccount", useAccount));
		params.add(new BasicNameValuePair("receiver", receiver));
		params.add(new BasicNameValuePair("receivertel", receiverTel));
		params.add(new BasicNameValuePair("province", province));
		params.add(new BasicNameValuePair("city", city));
		params.add(new BasicNameValuePair("district", district));
		params.add(new BasicNameValuePair("receiveaddress", receiverAddress));
		params.add(new BasicNameValuePair("paymenttype", paymentType));
		// cartList is sent as one string built by the caller and is never parsed or checked here.
		params.add(new BasicNameValuePair("cart_list", cartList));
		return postRequest("http://www.shop.example/app/cart/addorder", params);

	}

	@Override
	public String logout() {
		// Sends no fields at all, and because the client is new, no cookies from earlier calls go
		// with it.
		return getRequest("http://www.shop.example/app/uc/logout");
	}

	@Override
	public String getPasswordSms(String mobile) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("mobile", mobile));

		return postRequest("http://www.shop.example/app/uc/getpasswordmsns", params);
	}

	@Override
	public String getReceiverInfo(String uid, String customerId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("customer_id", customerId));
		return postRequest("http://www.shop.example/app/cart/receiverinfo", params);
	}



	@Override
	public String getItem(String uid, String customerId, String pid) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("customer_id", customerId));
		params.add(new BasicNameValuePair("pid", pid));

		return postRequest("http://www.shop.example/app/item", params);
	}

	@Override
	public String updateOrderStatus(String uid, String customerId, String orderId, String op) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("customer_id", customerId));
		params.add(new BasicNameValuePair("order_id", orderId));
		// The op argument is sent under the key do, and getOrderDetail posts to the same orderinfo
		// path without that field.
		params.add(new BasicNameValuePair("do", op));
		return postRequest("http://www.shop.example/app/uc/orderinfo", params);
	}
	/**
	 * 
	 * @param uid
	 * @param customerId
	 * @param page 分页号
	 * @param pageSize 分页大小
	 * @param keyword 搜索的关键字
	 */

	@Override
	public String search(String uid, String customerId, String page, String pageSize, String keyword) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("customer_id", customerId));
		params.add(new BasicNameValuePair("page", page));
		params.add(new BasicNameValuePair("pagesize", pageSize));
		params.add(new BasicNameValuePair("q", keyword));
		// search and searchByCategory post to the same search path: this one sends pagesize and q,
		// the other sends cat_id and sort.
		return postRequest("http://www.shop.example/app/search", params);
	}

	@Override
	public String getIndexAd() {
		return getRequest("http://www.shop.example/app/home/index_ad");
	}

	@Override
	public String getSecondCategory(String parentId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cat_id", parentId));
		// parentId is sent as cat_id, and the path segment second_ategory must be kept exactly as
		// written.
		return postRequest("http://www.shop.example/app/item/second_ategory",params);
	}

	@Override
	public String getOftenPro(String uid,String customerId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("customer_id", customerId));
		return postRequest("http://www.shop.example/app/uc/oftenpro", params);
	}

	@Override
	public String updateCart(String uid, String customerId, String cartList) {

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("customer_id", customerId));
		params.add(new BasicNameValuePair("cart_list", cartList));
		return postRequest("http://www.shop.example/app/cart", params);
	}

	@Override
	public String getFollow(String uid, String customerId, String page, String type) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("customer_id", customerId));
		params.add(new BasicNameValuePair("page", page));
		params.add(new BasicNameValuePair("type", type));

		return postRequest("http://www.shop.example/app/uc/follow", params);
	}

	@Override
	public String searchByCategory(String uid, String customerId, String page, String catId,
			String sort) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("customer_id", customerId));
		params.add(new BasicNameValuePair("page", page));
		params.add(new BasicNameValuePair("cat_id", catId));
		params.add(new BasicNameValuePair("sort", sort));
		return postRequest("http://www.shop.example/app/search", params);
	}

	@Override
	public String getIndexTop() {
		
		return getRequest("http://www.shop.example/app/home/index_top");
	}

	@Override
	public String getCity(String parentId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The parent id goes under province_id here, while getDistrict sends its parent under
		// city_id.
		params.add(new BasicNameValuePair("province_id", parentId));
		return postRequest("http://www.shop.example/app/item/getcity",params);
	}

	@Override
	public String getCookDetail(String customerId, String cookId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("customer_id", customerId));
		// Sends only customer_id and the cookbook id, with no uid.
		params.add(new BasicNameValuePair("id", cookId));
		return postRequest("http://www.shop.example/app/cookbook/cookdetail",params);
	}

	@Override
	public String getOrderTrade(String uid, String customerId, String cartList) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("customer_id", customerId));
		params.add(new BasicNameValuePair("cart_list", cartList));
		return postRequest("http://www.shop.example/app/cart/order_trade",params);
	}

	@Override
	public String confirmOrder(String uid, String customerId, String orderId, String confirmAction) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("customer_id", customerId));
		params.add(new BasicNameValuePair("order_id", orderId));
		params.add(new BasicNameValuePair("confirm", confirmAction));
		// Shares the orderlist path with getOrderListPage, and adds order_id and confirm where
		// that method sends page.
		return postRequest("http://www.shop.example/app/uc/orderlist",params);
	}

	@Override
	public String doFollow(String customerId, String uid, String productId, String type,
			String status) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Here customerId is the first parameter and uid the second, the reverse of the other
		// methods, so swapped arguments at a call site go out under the wrong keys.
		params.add(new BasicNameValuePair("customer_id", customerId));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("pid", productId));
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("status", status));

		return postRequest("http://www.shop.example/app/uc/dofollow", params);
	}

	@Override
	public String getIndexMiddle() {
		
		return getRequest("http://www.shop.example/app/home/index_middle");
	}

	@Override
	public String getDistrict(String parentId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("city_id", parentId));
		return postRequest("http://www.shop.example/app/item/getdistrict",params);
	}

	@Override
	public String getOrderListPage(String uid, String customerId, String page) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("customer_id", customerId));
		params.add(new BasicNameValuePair("page", page));
		return postRequest("http://www.shop.example/app/uc/orderlist",params);
	}

	@Override
	public String payOrder(String uid, String customerId, String orderId, String paymentType,
			String useAccount) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("customer_id", customerId));
		params.add(new BasicNameValuePair("order_id", orderId));
		params.add(new BasicNameValuePair("paymenttype", paymentType));
		params.add(new BasicNameValuePair("useaccount", useAccount));
		// Posts to the alipay pay path, with the payment type and the useaccount flag in the same
		// form as the order id.
		return postRequest("http://www.shop.example/app/alipay/pay",params);
	}

	@Override
	public String getFirstCategory() {
		return getRequest("http://www.shop.example/app/item/first_ategory");
	}

	@Override
	public String getCookSecondCategory(String parentId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cat_id", parentId));
		return postRequest("http://www.shop.example/app/cookbook/second_ategory",params);
	}

	@Override
	public String getOrderDetail(String uid, String customerId, String orderId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("customer_id", customerId));
		params.add(new BasicNameValuePair("order_id", orderId));
		return postRequest("http://www.shop.example/app/uc/orderinfo",params);
	}

	@Override
	public String getProvince() {
		return getRequest("http://www.shop.example/app/item/getprovince");
	}

	/**
	 * 做法搜索
	 */
	@Override
	public String searchCookbook(String type, String keyword, String page) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("keyword", keyword));
		params.add(new BasicNameValuePair("page", page));

		// One of the few calls that sends no uid or customer_id, only the search type, keyword and
		// page.
		return postRequest("http://www.shop.example/app/cookbook", params);
	}

	@Override
	public String getPerPage() {
		return getRequest("http://www.shop.example/app/home/per_page");
	}

	@Override
	public String getVersion() {
		return getRequest("http://www.shop.example/app/uc/version");
	}

	@Override
	public String getCookFirstCategory() {
		// The empty list still goes through postRequest, so this sends a POST with an empty form
		// body, unlike getFirstCategory, which uses a GET.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		return postRequest("http://www.shop.example/app/cookbook/first_ategory",params);
	}
}
