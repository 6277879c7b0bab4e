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
}
