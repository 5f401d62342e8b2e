/*
 * Provides UpdateBean as Gson's target type through getType(); outer holds the creating
 * UpdateTask.
 */
package com.jalmetor.asianfishingport.network;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.asianfishingport.bean.UpdateBean;

class UpdateTypeToken extends TypeToken<UpdateBean> {
    final 	UpdateTask		outer;

    UpdateTypeToken(UpdateTask task) {
        this.outer = task;
    }
}
