/*
 * Supplies MakeSureBean as Gson's target type via getType(); outer holds the creating
 * MakeSureTask.
 */
package com.jalmetor.asianfishingport.network;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.asianfishingport.bean.MakeSureBean;

class MakeSureTypeToken extends TypeToken<MakeSureBean> {
    final 	MakeSureTask		outer;

    MakeSureTypeToken(MakeSureTask task) {
        this.outer = task;
    }
}
