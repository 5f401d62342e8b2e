package com.jalmetor.asianfishingport;

/**
 * The attributes of AFHeadBar (declare-styleable "TopBar"), indices 0..33 in declaration order.
 */
public class TopBarAttrs {

	public static final int[] TopBar = R.styleable.TopBar;
}
