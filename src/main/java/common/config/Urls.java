package common.config;

import android.content.Context;
import android.net.Uri;

import com.gx.runningboy.R;

/**
 * 门户服务器的接口地址，都以 portal_base_url 为基础
 */
public class Urls {

	public static String base(Context context) {
		return context.getResources().getString(R.string.portal_base_url);
	}

	private static String client(String model, String os, String vga,
			String ua, String version, String imsi, String brand) {
		return "?model=" + model + "&os=" + os + "&vga=" + Uri.encode(vga)
				+ "&ua=" + Uri.encode(ua) + "&version=" + version + "&imsi="
				+ Uri.encode(imsi) + "&brand=" + brand;
	}

	// 检测更新并获取动态ua
	public static String CheckUAAndUpdate(Context context, String model,
			String os, String vga, String ua, String version, String imsi,
			String brand) {
		return base(context) + "update"
				+ client(model, os, vga, ua, version, imsi, brand);
	}

	// 获取爱游戏计费开关
	public static String CheckUAAndEgame(Context context, String model,
			String os, String vga, String ua, String version, String imsi,
			String brand) {
		return base(context) + "egame"
				+ client(model, os, vga, ua, version, imsi, brand);
	}

	// 后台心跳
	public static String getBackRunUrl(Context context, boolean pushGame,
			boolean pushMessage, String games, int gameSign, int activitySign,
			int systemSign, String userId, String phone, String ua, String vga,
			String sdk, String imsi) {
		return base(context) + "push?pushGame=" + (pushGame ? 1 : 0)
				+ "&pushMessage=" + (pushMessage ? 1 : 0) + "&games="
				+ Uri.encode(games) + "&gameSign=" + gameSign
				+ "&activitySign=" + activitySign + "&systemSign=" + systemSign
				+ "&userId=" + Uri.encode(userId) + "&phone=" + Uri.encode(phone)
				+ "&ua=" + Uri.encode(ua) + "&vga=" + Uri.encode(vga) + "&sdk="
				+ Uri.encode(sdk) + "&imsi=" + Uri.encode(imsi);
	}

	// 根据IMSI取手机号
	public static String getPhoneNumberByImsiUrl(Context context, String imsi) {
		return base(context) + "phone?imsi=" + Uri.encode(imsi);
	}
}
