/*
 * A Gson TypeToken subclass carrying the RegisterBean type for the fromJson call in RegisterTask.
 */
package com.jalmetor.asianfishingport.network;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.asianfishingport.bean.RegisterBean;

class RegisterTypeToken extends TypeToken<RegisterBean> {
    final RegisterTask owner;

    RegisterTypeToken(RegisterTask owner) {
        this.owner = owner;
    }
}
