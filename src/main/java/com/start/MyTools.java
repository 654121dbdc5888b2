/*
 * Opens a URL through BroswerUtil and logs instead of throwing when no activity can handle it.
 */
package com.start;

import android.content.ActivityNotFoundException;
import android.content.Context;

import com.core.Debug;

import common.utils.common.BroswerUtil;

public class MyTools {
	/** 用浏览器打开网址 */
	public static void CallBrowser(Context context, String url){
		try {
			BroswerUtil.startIeDefault(url, context);
		} catch (ActivityNotFoundException e) {
			Debug.log("MyTools", "no browser for " + url);
		}
	}
}
