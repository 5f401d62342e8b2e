/*
 * A Gson TypeToken subclass carrying the ReceiverInfoBean type for the fromJson call in
 * ReceiverInfoTask.
 */
package com.jalmetor.asianfishingport.network;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.asianfishingport.bean.ReceiverInfoBean;

class ReceiverInfoTypeToken extends TypeToken<ReceiverInfoBean> {
    final ReceiverInfoTask owner;

    ReceiverInfoTypeToken(ReceiverInfoTask owner) {
        this.owner = owner;
    }
}
