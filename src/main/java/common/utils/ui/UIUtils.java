package common.utils.ui;

import android.content.Context;

public class UIUtils {

	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}
}
