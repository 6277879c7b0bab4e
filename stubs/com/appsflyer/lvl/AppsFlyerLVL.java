package com.appsflyer.lvl;

import android.content.Context;

/**
 * Stand-in for AppsFlyer's licence-verification companion library (com.appsflyer.lvl), which the
 * attribution SDK (af-android-sdk) calls on every event and which no registry serves. It checks
 * the app's Google Play licence; there is no licensing service here, so the check always ends in
 * a failure, as on a device without Google Play.
 */
public final class AppsFlyerLVL {

    private AppsFlyerLVL() {
    }

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception exception);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("No licensing service on this device"));
    }
}
