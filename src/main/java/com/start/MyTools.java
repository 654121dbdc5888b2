package com.start;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.core.Debug;

public class MyTools {
	/** 用浏览器打开网址 */
	public static void CallBrowser(Context context, String url){
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Debug.log("MyTools", "no browser for " + url);
		}
	}
}
