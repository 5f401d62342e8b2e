/*
 * Carries the LoginBean type for Gson's fromJson; outer holds the LoginTask that created it.
 */
package com.jalmetor.asianfishingport.network;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.asianfishingport.bean.LoginBean;

class LoginTypeToken extends TypeToken<LoginBean> {
    final 	LoginTask		outer;

    LoginTypeToken(LoginTask task) {
        this.outer = task;
    }
}
