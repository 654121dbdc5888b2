/*
 * Static log helpers that write to the Android log only when their flag is set, and both flags
 * start off. The untagged forms use DEFAULT_TAG. Both i overloads are gated by INFO but still log
 * at debug level.
 */
package common.utils.common;

import android.util.Log;

public class L {

    // Tag name
    public static String DEFAULT_TAG = "DEBUG";

    public static boolean DEBUG = false;
    public static boolean INFO = false;

    public static void d(String tag, String message) {
        if (DEBUG) {
            Log.d(tag, message);
        }
    }

    public static void i(String message) {
        if (INFO) {
            Log.d(DEFAULT_TAG, message);
        }
    }

    public static void i(String tag, String message) {
        if (INFO) {
            Log.d(tag, message);
        }
    }

    public static void d(String message) {
        if (DEBUG) {
            Log.d(DEFAULT_TAG, message);
        }
    }
}
