// Stand-in for the statistics SDK com.network.stat.NetStat (a vendor library, not served by any registry).
// init keeps the app id and channel; onError logs uncaught exceptions with them, then hands them on.
package com.network.stat;

import android.content.Context;
import android.util.Log;

public class NetStat {
	private static short sAppId;
	private static int sChannel;
	private static boolean sHooked;

	public static void init(Context context, Short appId, int channel) {
		sAppId = appId;
		sChannel = channel;
	}

	public static synchronized void onError(Context context) {
		if (sHooked) {
			return;
		}
		sHooked = true;
		final Thread.UncaughtExceptionHandler prev = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread t, Throwable e) {
				Log.e("NetStat", "app " + sAppId + " channel " + sChannel + " thread " + t.getName(), e);
				if (prev != null) {
					prev.uncaughtException(t, e);
				}
			}
		});
	}
}
