/*
 * Sends a logout request and turns the JSON reply into success or an error message for the
 * listener. onPreExecute calls willStart, and doInBackground runs requestData and parseResponse
 * off the UI thread. onPostExecute hands the AsyncResult to deliverResult, which calls onSuccess
 * or onFailed.
 */
package com.jalmetor.asianfishingport.network;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.api.HttpServerApi;
import com.jalmetor.asianfishingport.api.ServerApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the logout request; success carries no data, only the absence of an error.
 */
public class LogoutTask extends AsyncTask<String, Void,AsyncResult<Void>> {
    /**
     * Gets every lifecycle call, all on the UI thread.
     */
    private TaskCallback<Void> listener;

    public LogoutTask(TaskCallback<Void> listener){
        this.listener = listener;
    }


    /**
     * Returns null on success, the server's msg for "0", or a mapped message for other codes; for
     * example "3" becomes ErrorMessages.getMessage(3).
     */
    private String parseResponse(String json) throws JSONException{
        JSONObject response = new JSONObject(json);
        String error = null;
        // Read as a string so that a quoted and a numeric result both compare, since org.json
        // getString coerces numbers to text.
        String resultCode = response.getString("result");
        if(resultCode .equals("1")){
            // success, no error message
        }else if(resultCode .equals("0")){
            error = response.getString("msg");
        }else {
            // Codes other than "0" and "1" must be integer text for this lookup.
            error = ErrorMessages.getMessage(Integer.parseInt(resultCode));
        }
        return error;
    }

    protected AsyncResult<Void> requestData(String... params) {
        ServerApi api = new HttpServerApi();

        try {
            // Takes no arguments, so any params passed to execute are ignored.
            String json = api.logout();
            String error = parseResponse(json);
            if (error == null){
                //返回成功 可能没有结果
                return AsyncResult.ofData(null);
            }else{
                //返回错误失败
                return AsyncResult.ofError(error,null);
            }
        }catch (JSONException e){
            // A body that is not JSON, or one that lacks result or a needed msg, ends here.
            return AsyncResult.ofError(ErrorMessages.getMessage(ErrorMessages.JSON_ERROR),null);
        }
    }

    protected void deliverResult(AsyncResult<Void> result) {
        if (result.isFailed()){
            // Failure passes the result's error and message; success always passes null data.
            listener.onFailed(this,result.getError(),result.getMessage());
        }else{
            listener.onSuccess(this,result.getData());
        }
    }

    @Override
    protected AsyncResult<Void> doInBackground(String... params) {
        return requestData(params);
    }

    @Override
    protected void onPostExecute(AsyncResult<Void> result) {
        deliverResult(result);
    }

    @Override
    protected void onPreExecute() {
        listener.willStart(this);
    }

}
