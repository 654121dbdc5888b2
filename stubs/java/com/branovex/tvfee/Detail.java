// Stand-in for the TV portal SDK's game detail page: opens the detail page under the portal_base_url setting in a browser intent.
package com.branovex.tvfee;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import common.config.Urls;

public class Detail {
	public static void intoDetail(Activity activity, String gameId, String callNumber, String isLogin) {
		Uri uri = Uri.parse(Urls.base(activity) + "detail").buildUpon()
				.appendQueryParameter("gameId", gameId).appendQueryParameter("callNumber", callNumber)
				.appendQueryParameter("isLogin", isLogin).build();
		activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
}
