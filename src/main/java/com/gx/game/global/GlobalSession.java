/*
 * Keeps one process-wide Context, preferring the application context over a passed Activity;
 * getContext returns null until init runs.
 */
package com.gx.game.global;

import android.content.Context;

/**
 * 保存应用的Context，引擎由此读取assets
 */
public class GlobalSession {
	private static Context _context;

	public static void init(Context context) {
		_context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static Context getContext() {
		return _context;
	}
}
