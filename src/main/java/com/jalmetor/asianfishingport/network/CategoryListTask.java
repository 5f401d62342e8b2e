/*
 * Fetches the child categories of one parent id off the UI thread and hands them to a
 * TaskCallback. onPreExecute calls willStart, doInBackground runs requestData, which calls the
 * server and then parseResponse, and onPostExecute passes the AsyncResult to deliverResult, which
 * picks onSuccess or onFailed. parseResponse writes the decoded list into the bean field and
 * requestData reads it back afterwards, so parsing must finish before the field is returned.
 */
package com.jalmetor.asianfishingport.network;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalmetor.asianfishingport.api.HttpServerApi;
import com.jalmetor.asianfishingport.api.ServerApi;
import com.jalmetor.asianfishingport.bean.CategoryBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the sub-categories of the parent category id given as the only param.
 */
public class CategoryListTask extends AsyncTask<String,Void,AsyncResult<List<CategoryBean>>>{
		private TaskCallback<List<CategoryBean>>listener;
		/**
		 * Starts as an empty list and is replaced by the Gson result only when the response
		 * decodes to a non-empty array.
		 */
		private List<CategoryBean> bean;
		
		public CategoryListTask(TaskCallback<List<CategoryBean>> listener){
			this.listener=listener;
			this.bean=new ArrayList<CategoryBean>();
		}
		
		
		/**
		 * Returns null on success, else a message: result 1 decodes data, 0 returns the server's
		 * msg, other codes go through ErrorMessages. For example {"result":1,"data":"[]"} gives an
		 * array of length 0 and so the empty-data message.
		 */
		private String parseResponse(String json)throws JSONException{
			JSONObject response=new JSONObject(json);
			String error=null;
			int resultCode=response.getInt("result");
			if (resultCode==1){
				String data=response.getString("data");
				if (data.length()<=0){
					error="数据为空";
				}else {
					JSONArray jsonCategory=new JSONArray(data);
					if (jsonCategory.length()<=0){
						error="数据为空";
					}else {
						Gson gson=new Gson();
						bean=gson.fromJson(jsonCategory.toString(), new CategoryListTypeToken(this).getType());
					}
				}
			}else if (resultCode==0){
				error=response.getString("msg");
			}else {
				error=ErrorMessages.getMessage(resultCode);
			}
			return error;
		}
		
		
		protected AsyncResult<List<CategoryBean>> requestData(String... params) {
			ServerApi api=new HttpServerApi();
			// At least one param is required; an empty params array throws
			// ArrayIndexOutOfBoundsException here.
			String parentId=params[0];
			try {
				String json=api.getSecondCategory(parentId);
				String error=parseResponse(json);
				if (error==null){
					//返回成功  可能没有结果
					return AsyncResult.ofData(bean);
				
				}else {
					//返回错误失败
					return AsyncResult.ofError(error, null);
				}
			}catch (JSONException e){
				// Malformed JSON, a missing result key or a non-integer result all arrive here and
				// become the JSON_ERROR message.
				return AsyncResult.ofError(ErrorMessages.getMessage(ErrorMessages.JSON_ERROR), null);
			}
		}
		protected void deliverResult(AsyncResult<List<CategoryBean>> result) {
			if (result.isFailed()){
				listener.onFailed(this, result.getError(), result.getMessage());
			}else {
				listener.onSuccess(this, result.getData());
			}
			
		}
		@Override
		protected AsyncResult<List<CategoryBean>> doInBackground(String... params) {
			return requestData(params);
		}
		@Override
		protected void onPostExecute(AsyncResult<List<CategoryBean>> result) {
			deliverResult(result);
		}
		@Override
		protected void onPreExecute() {
			listener.willStart(this);
		}

}
