// Stand-in for the consent SDK's logger (com.lansano.otpublishers.headless.Internal.Log.OTLogger).
package com.lansano.otpublishers.headless.Internal.Log;

import android.util.Log;

public final class OTLogger {
    private OTLogger() {
    }

    /** Error-level log line. */
    public static void h(String tag, String message) {
        Log.e(tag, message);
    }

    /** A log line at the given android.util.Log level. */
    public static void log(String tag, int level, String message) {
        Log.println(level, tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
