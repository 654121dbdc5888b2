/*
 * Shows a toast from a string resource, optionally centred with zero offsets; call it from the UI
 * thread.
 */
package com.core;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

public class tool {
	// center: 显示在屏幕中央
	public static void toastMsg(Activity activity, int resId, int length, boolean center) {
		Toast t = Toast.makeText(activity, resId, length);
		if (center) {
			t.setGravity(Gravity.CENTER, 0, 0);
		}
		t.show();
	}
}
