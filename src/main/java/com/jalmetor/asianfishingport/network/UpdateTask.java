/*
 * Asks the server for version information in the background and delivers the decoded UpdateBean to
 * a TaskCallback. onPreExecute calls willStart, doInBackground runs requestData, which calls
 * getVersion and parseResponse, and onPostExecute passes the AsyncResult to deliverResult for
 * onSuccess or onFailed. parseResponse leaves the decoded bean in a field that requestData then
 * returns.
 */
package com.jalmetor.asianfishingport.network;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalmetor.asianfishingport.api.HttpServerApi;
import com.jalmetor.asianfishingport.api.ServerApi;
import com.jalmetor.asianfishingport.bean.UpdateBean;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateTask extends AsyncTask<String, Void,AsyncResult<UpdateBean>> {
    private TaskCallback<UpdateBean> listener;
    /**
     * Preset to an empty UpdateBean, replaced by Gson only when data is a non-empty JSON object.
     */
    private UpdateBean bean;

    public UpdateTask(TaskCallback<UpdateBean> listener){
        this.listener = listener;
        this.bean = new UpdateBean();
    }


    /**
     * Returns null on success. With result 1, an empty data string or an object with no keys gives
     * the empty-data message; result 0 returns msg and other codes come from ErrorMessages.
     */
    private String parseResponse(String json) throws JSONException {
        JSONObject response = new JSONObject(json);
        String error = null;

        int resultCode = response.getInt("result");
        if (resultCode == 1) {
            String data = response.getString("data");
            if(data.length() <= 0){
                error = "数据为空";
            }else{
                JSONObject jsonUpdate = new JSONObject(data);
                if(jsonUpdate.length() <=0){
                    error = "数据为空";
                }else{
                    Gson gson = new Gson();
                    bean = gson.fromJson(jsonUpdate.toString(), new UpdateTypeToken(this).getType());
                }
            }
        } else if (resultCode == 0) {
            error = response.getString("msg");
        } else {
            error = ErrorMessages.getMessage(resultCode);
        }
        return error;
    }

    /**
     * The params are not read, so the task can be executed with none.
     */
    protected AsyncResult<UpdateBean> requestData(String... params) {
        ServerApi api = new HttpServerApi();
        try {
            String json = api.getVersion();
            String error = parseResponse(json);
            if (error == null){
                //返回成功 可能没有结果
                return AsyncResult.ofData(bean);
            }else{
                //返回错误失败
                return AsyncResult.ofError(error,null);
            }
        }catch (JSONException e){
            // Bad JSON or a missing result key ends here as the JSON_ERROR message.
            return AsyncResult.ofError(ErrorMessages.getMessage(ErrorMessages.JSON_ERROR),null);
        }
    }

    protected void deliverResult(AsyncResult<UpdateBean> result) {
        if (result.isFailed()){
            listener.onFailed(this,result.getError(),result.getMessage());
        }else{
            listener.onSuccess(this,result.getData());
        }

    }

    @Override
    protected AsyncResult<UpdateBean> doInBackground(String... params) {
        return requestData(params);
    }

    @Override
    protected void onPostExecute(AsyncResult<UpdateBean> result) {
        deliverResult(result);
    }

    @Override
    protected void onPreExecute() {
        listener.willStart(this);
    }


}
