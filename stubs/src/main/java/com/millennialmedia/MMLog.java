// Stand-in for the host ad SDK's MMLog: writes to android.util.Log at or above logLevel.
package com.millennialmedia;

import android.util.Log;

public class MMLog {
    /**
     * An android.util.Log level.
     */
    public static int logLevel = Log.INFO;

    public static boolean isDebugEnabled() {
        return logLevel <= Log.DEBUG;
    }

    public static void d(String tag, String message) {
        if (isDebugEnabled()) {
            Log.d(tag, message);
        }
    }

    public static void w(String tag, String message) {
        if (logLevel <= Log.WARN) {
            Log.w(tag, message);
        }
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
