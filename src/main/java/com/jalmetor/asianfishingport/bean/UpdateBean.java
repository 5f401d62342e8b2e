/*
 * Gson target holding the version string and updateUrl from JSON; AFUtils.compareVersion can
 * compare such version strings.
 */
package com.jalmetor.asianfishingport.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 版本信息：最新版本号与安装包下载地址
 */
public class UpdateBean {

	@SerializedName("version")
	private String version;
	@SerializedName("updateUrl")
	private String updateUrl;

	public String getVersion(){
		return version;
	}

	public String getUpdateUrl(){
		return updateUrl;
	}
}
