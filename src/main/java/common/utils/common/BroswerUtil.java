package common.utils.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BroswerUtil {

	// 用系统默认浏览器打开网址
	public static void startIeDefault(String url, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
