/*
 * A Gson TypeToken subclass that keeps the full List<ProvinceBean> type, so array elements decode
 * as ProvinceBean objects.
 */
package com.jalmetor.asianfishingport.network;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.asianfishingport.bean.ProvinceBean;

import java.util.List;

class ProvinceListTypeToken extends TypeToken<List<ProvinceBean>> {

    final ProvinceListTask owner;

    ProvinceListTypeToken(ProvinceListTask owner) {
        this.owner = owner;
    }

}
