package common.utils.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 客户端设置：首次启动、更新信息、后台心跳
 */
public class PreferenceUtil {
	private static final String NAME = "gxgame_setting";

	private static SharedPreferences share(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static boolean isFrist(Context context) {
		return share(context).getBoolean("frist", true);
	}

	public static void setFrist(Context context) {
		share(context).edit().putBoolean("frist", false).commit();
	}

	// 保存检测到的更新信息
	public static void setUpdateShrare(Context context, int updateType,
			int newVersion, int forceVersion, String updatePath, String remark) {
		share(context).edit().putInt("updateType", updateType)
				.putInt("newVersion", newVersion)
				.putInt("forceVersion", forceVersion)
				.putString("updatePath", updatePath)
				.putString("remark", remark).commit();
	}

	public static int getNewVersion(Context context) {
		return share(context).getInt("newVersion", 0);
	}

	public static String getUpdatePath(Context context) {
		return share(context).getString("updatePath", "");
	}

	public static int getBackRunCount(Context context) {
		return share(context).getInt("backRunCount", 0);
	}

	public static void setBackRunCount(Context context, int count) {
		share(context).edit().putInt("backRunCount", count).commit();
	}

	// {推送游戏, 推送消息}
	public static boolean[] getBackRunSetting(Context context) {
		SharedPreferences sp = share(context);
		return new boolean[] { sp.getBoolean("pushGame", true),
				sp.getBoolean("pushMessage", true) };
	}

	// {新游戏, 活动, 系统消息} 最后收到的标记
	public static int[] getSignIds(Context context) {
		SharedPreferences sp = share(context);
		return new int[] { sp.getInt("gameSign", 0),
				sp.getInt("activitySign", 0), sp.getInt("systemSign", 0) };
	}

	public static void setSignIds(Context context, int[] ids) {
		share(context).edit().putInt("gameSign", ids[0])
				.putInt("activitySign", ids[1]).putInt("systemSign", ids[2])
				.commit();
	}

	// 已检测升级的游戏中最大的记录号
	public static int getUpgradeId(Context context) {
		return share(context).getInt("upgradeId", 0);
	}

	public static void setUpgradeId(Context context, int id) {
		share(context).edit().putInt("upgradeId", id).commit();
	}

	public static String getLastUa(Context context) {
		return share(context).getString("ua", "TP_WVGA");
	}
}
