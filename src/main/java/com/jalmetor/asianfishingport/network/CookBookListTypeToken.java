/*
 * Gives Gson the full generic type ArrayList<MyCollectionCookBookListBean> through getType(),
 * which a plain class literal cannot carry; outer holds the creating task.
 */
package com.jalmetor.asianfishingport.network;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.asianfishingport.bean.MyCollectionCookBookListBean;

import java.util.ArrayList;

class CookBookListTypeToken extends TypeToken<ArrayList<MyCollectionCookBookListBean>> {
    final 	CookBookCollectionTask		outer;

    CookBookListTypeToken(CookBookCollectionTask task) {
        this.outer = task;
    }
}
