/*
 * Empty serializable type; the fixed serialVersionUID keeps its serialized form stable across
 * builds.
 */
package com.jalmetor.asianfishingport.bean;

import java.io.Serializable;

/**
 * 产品类型项（ProductListBean.type）；ProductListBean 随 Intent 传递，故须可序列化。
 */
public class TypeBean implements Serializable {

	private static final long serialVersionUID = 1L;
}
