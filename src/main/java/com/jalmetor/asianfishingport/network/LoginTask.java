/*
 * Sends a username and password to the server in the background and delivers the decoded LoginBean
 * to a TaskCallback. onPreExecute signals willStart, doInBackground runs requestData, which calls
 * login and then parseResponse, and onPostExecute hands the AsyncResult to deliverResult.
 * parseResponse stores the decoded bean in a field that requestData returns on success.
 */
package com.jalmetor.asianfishingport.network;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalmetor.asianfishingport.api.HttpServerApi;
import com.jalmetor.asianfishingport.api.ServerApi;
import com.jalmetor.asianfishingport.bean.LoginBean;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginTask extends AsyncTask<String, Void,AsyncResult<LoginBean>> {

    private TaskCallback<LoginBean> listener;
    /**
     * Preset to an empty LoginBean; replaced by Gson output only when data is a non-empty JSON
     * object.
     */
    private LoginBean bean;

    public LoginTask(TaskCallback<LoginBean> listener){
        this.listener = listener;
        this.bean = new LoginBean();
    }


    /**
     * Returns null on success, else a message. With result 1, data must parse as a JSON object
     * with at least one key, so {"result":1,"data":"{}"} gives the empty-data message; result 0
     * returns msg and other codes go through ErrorMessages.
     */
    private String parseResponse(String json) throws JSONException {
        JSONObject response = new JSONObject(json);
        String error = null;

        int resultCode = response.getInt("result");
        if (resultCode == 1){
            String data = response.getString("data");
            if(data.length() <= 0){
                error = "数据为空";
            }else{
                JSONObject jsonLogin = new JSONObject(data);
                if(jsonLogin.length() <=0){
                    error = "数据为空";
                }else{
                    Gson gson = new Gson();
                    bean = gson.fromJson(jsonLogin.toString(), new LoginTypeToken(this).getType());
                }
            }
        }else if (resultCode ==0){
            error = response.getString("msg");
        }else {
            error = ErrorMessages.getMessage(resultCode);
        }
        return error;
    }


    protected AsyncResult<LoginBean> requestData(String... params) {
        ServerApi api = new HttpServerApi();
        // params[0] is the username and params[1] the password; fewer than two throws
        // ArrayIndexOutOfBoundsException.
        String username= params[0];
        String passwords = params[1];
        try {
            String json = api.login(username, passwords);
            String error = parseResponse(json);
            if (error == null){
                //返回成功 可能没有结果
                return AsyncResult.ofData(bean);
            }else{
                //返回错误失败
                return AsyncResult.ofError(error,null);
            }
        }catch (JSONException e){
            // Only JSONException is handled here; it becomes the JSON_ERROR message with a null
            // second argument.
            return AsyncResult.ofError(ErrorMessages.getMessage(ErrorMessages.JSON_ERROR),null);
        }
    }

    protected void deliverResult(AsyncResult<LoginBean> result) {
        if (result.isFailed()){
            listener.onFailed(this,result.getError(),result.getMessage());
        }else{
            listener.onSuccess(this,result.getData());
        }
    }

    @Override
    protected AsyncResult<LoginBean> doInBackground(String... params) {
        return requestData(params);
    }

    @Override
    protected void onPostExecute(AsyncResult<LoginBean> result) {
        deliverResult(result);
    }

    @Override
    protected void onPreExecute() {
        listener.willStart(this);
    }

}
