/*
 * Lets Gson decode into MyCollectionBean through getType(); outer holds the MyCollectionTask that
 * made it.
 */
package com.jalmetor.asianfishingport.network;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.asianfishingport.bean.MyCollectionBean;

class MyCollectionTypeToken extends TypeToken<MyCollectionBean> {
    final 	MyCollectionTask		outer;

    MyCollectionTypeToken(MyCollectionTask task) {
        this.outer = task;
    }
}
