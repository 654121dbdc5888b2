/*
 * Static logging helper whose log and loge overloads write to the Android log only while
 * logDictator is nonzero, which enableLog and disableLog toggle. It also keeps process-wide static
 * state shared by all callers: a Context, a tag and two public counters. err, warn, inf and verb
 * write nothing.
 */
package com.core;

import android.content.Context;
import android.util.Log;

public class Debug {
	public static int egamefee;
	/**
	 * Checks compare against 0 only, so any nonzero value enables output; 1 is the default.
	 */
	public static int logDictator = 1;

	private static final boolean mIsDebug = false;

	public static int points;

	private static String mTag = "[Sudoku debug]";
	/**
	 * Static, so whatever Context is set here stays referenced after its setter returns.
	 */
	private static Context mContext;
	public static void disableLog() {
		logDictator = 0;
	}

	public static void enableLog() {
		logDictator = 1;
	}

	public static void setTag(String tag) {
		mTag = tag;
	}

	public static boolean getDebugStatus() {
		return mIsDebug;
	}

	public static void err(String tag, String msg) {
	}

	public static Context getContext() {
		return mContext;
	}

	public static void setContext(Context c){
		mContext = c;
	}
	public static void warn(String tag, String msg) {
	}

	public static void inf(String tag, String msg) {
	}

	public static void verb(String tag, String msg) {
	}

	/**
	 * The float is cast to int before printing, so 2.9f logs "2" and -2.9f logs "-2".
	 */
	public static void log(float msg, String tag) {
		if (0 == logDictator) {
			return;
		}

		Log.d(tag, Integer.toString((int) msg));
	}

	public static void log(int msg) {
		if (0 == logDictator) {
			return;
		}

		Log.d("[gxDebug log]: ", Integer.toString(msg));
	}

	public static void log(int msg, String tag) {
		if (0 == logDictator) {
			return;
		}

		Log.d(tag, Integer.toString(msg));
	}

	public static void log(String msg) {
		if (0 == logDictator) {
			return;
		}

		Log.d("[gxDebug log]: ", msg);
	}

	public static void log(String tag, String msg) {
		if (0 == logDictator) {
			return;
		}

		Log.d(tag, msg);
	}

	public static void log(short msg) {
		if (0 == logDictator) {
			return;
		}

		Log.d("[gxDebug log]: ", Short.toString(msg));
	}

	public static void log(short msg, String tag) {
		if (0 == logDictator) {
			return;
		}

		Log.d(tag, Short.toString(msg));
	}

	/**
	 * Converts to "true" or "false" and delegates to the two-string log, which checks logDictator
	 * again.
	 */
	public static void log(boolean msg, String tag) {
		if (0 == logDictator) {
			return;
		}

		String temptxt;
		if (msg) {
			temptxt = "true";
		} else {
			temptxt = "false";
		}

		Debug.log(tag, temptxt);
	}

	public static void loge(String tag, String msg) {
		if (0 == logDictator) {
			return;
		}

		Log.e(tag, msg);
	}

}
