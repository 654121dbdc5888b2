// Stand-in for the TV portal SDK's event page: opens the given event URL in a browser intent (never fetched here).
package com.branovex.tvfee;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class Event {
	public static void intoEvent(Activity activity, String type, String eventUrl, String callNumber, String isLogin) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(eventUrl));
		intent.putExtra("type", type);
		intent.putExtra("callNumber", callNumber);
		intent.putExtra("isLogin", isLogin);
		activity.startActivity(intent);
	}
}
