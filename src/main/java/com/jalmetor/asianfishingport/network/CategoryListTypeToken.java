/*
 * Names the generic type List<CategoryBean> for Gson through getType(); outer holds the task that
 * built it.
 */
package com.jalmetor.asianfishingport.network;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.asianfishingport.bean.CategoryBean;

import java.util.List;

class CategoryListTypeToken extends TypeToken<List<CategoryBean>> {
    final 	CategoryListTask		outer;

    CategoryListTypeToken(CategoryListTask task) {
        this.outer = task;
    }
}
