// Stand-in for the Tapsell Plus SDK's logger, which the registry does not serve: tag, log at a level,
// log an error, the debug flag and the empty-text check its callers use.
package com.google.common.util.concurrent;

import android.text.TextUtils;
import android.util.Log;

public final class j0_2 {
    /** Whether the networks' own SDK logging is switched on. */
    public static boolean b;

    private j0_2() {
    }

    public static String f(String tag) {
        return "TapsellPlus." + tag;
    }

    public static void h(String tag, int priority, String message, Throwable error) {
        Log.println(priority, tag, error == null ? message : message + '\n' + Log.getStackTraceString(error));
    }

    public static void i(String tag, String message) {
        Log.e(f(tag), message);
    }

    public static boolean j(String text) {
        return TextUtils.isEmpty(text);
    }
}
