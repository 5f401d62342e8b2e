package com.jalmetor.asianfishingport.bean;

/**
 * 首页轮播广告：与 CatBean 相同的 id、type、img_url。
 */
public class HomeAdBean extends CatBean {
}
