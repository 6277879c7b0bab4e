// Stand-in for the consent SDK's debug helper (com.lansano.otpublishers.headless.cmp.constants.AppRoutes).
package com.lansano.otpublishers.headless.cmp.constants;

import android.util.Log;

public final class AppRoutes {
    private AppRoutes() {
    }

    /** Logs a value the UI is about to use, under its name. */
    public static void inspectValue(Object value, String name) {
        Log.d("OTPublishers", name + " = " + value);
    }
}
