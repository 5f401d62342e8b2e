/*
 * Runs a keyword product search through the same task flow as ProductListTask. Only the server
 * call changes: the five string arguments go to search, and the reply is parsed and delivered
 * exactly as the parent class does.
 */
package com.jalmetor.asianfishingport.network;

import com.jalmetor.asianfishingport.api.ServerApi;
import com.jalmetor.asianfishingport.bean.ProductListBean;

import java.util.List;

/**
 * 按关键字搜索产品的任务~
 * Arguments: uid, customerId, page, pageSize, keyword. Parsing and the default unit choice are
 * those of ProductListTask.
 */
public class ProductSearchTask extends ProductListTask {

	public ProductSearchTask(TaskCallback<List<ProductListBean>> callback) {
		super(callback);
	}

	@Override
	protected String fetch(ServerApi api, String... args) {
		return api.search(args[0], args[1], args[2], args[3], args[4]);
	}
}
