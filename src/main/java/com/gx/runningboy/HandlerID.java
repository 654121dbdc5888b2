/*
 * Message codes dispatched by GameActivity's handler. AD_HIDE, SHOW_RECOMMEND and SHOW_SPONSOR_PAY
 * have no case there by name.
 */
package com.gx.runningboy;

public class HandlerID {
	public static final int AD_HIDE = 0;
	public static final int AD_SHOW = 1;
	public static final int SHOW_MORE = 2;
	public static final int SHOW_SHARE = 3;
	public static final int SHOW_RATE = 4;
	public static final int SHOW_RECOMMEND = 5;
	public static final int SHOW_SPONSOR_PAY = 6;
	public static final int CHECK_PURCHASE_SUPPORT = 7;
}
