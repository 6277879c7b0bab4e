/*
 * Static wrapper over android.util.Log that discards all output while enabled is false and can
 * derive a tag from the caller's frame.
 */
package app.metrics;

import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Logger2 {
    public static boolean enabled = false;

    public static void logDebug(String msg) {
        if (enabled) {
            // Concatenation turns a null msg into the text "null" before it reaches Log.
            Log.d(callerTag(), "" + msg);
        }
    }

    public static void logDebugWithTag(String tag, String msg) {
        if (enabled) {
            Log.d(tag, "" + msg);
        }
    }

    public static void logError(String msg) {
        if (enabled) {
            Log.e(callerTag(), "" + msg);
        }
    }

    public static void logErrorWithTag(String tag, String msg) {
        if (enabled) {
            Log.e(tag, "" + msg);
        }
    }

    private static String callerTag() {
        // Frame 4 is taken as the code that called logDebug or logError; calling callerTag through
        // any other path picks the wrong frame.
        String caller = Thread.currentThread().getStackTrace()[4].toString();
        // From "com.x.Foo.bar(Foo.java:12)" it captures method "bar" and file base "Foo", giving
        // "Foo.bar"; no match gives an empty tag.
        Matcher m = Pattern.compile(".*\\.(.*?)\\((.*?)\\..*").matcher(caller);
        return (m.find()) ? m.group(2) + '.' +m.group(1) : "";
    }

    public static void logInfo(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }
}
