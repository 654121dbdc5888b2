package common.utils.ui;

import android.content.Context;
import android.util.DisplayMetrics;

public class Utils {

	// 屏幕分辨率，如 800x480
	public static String getVga(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels + "x" + dm.heightPixels;
	}
}
