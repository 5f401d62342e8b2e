/*
 * A Gson TypeToken subclass carrying the PageInfoBean type for the fromJson call in PageInfoTask.
 */
package com.jalmetor.asianfishingport.network;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.asianfishingport.bean.PageInfoBean;

class PageInfoTypeToken extends TypeToken<PageInfoBean> {
    final PageInfoTask owner;

    PageInfoTypeToken(PageInfoTask owner) {
        this.owner = owner;
    }
}
