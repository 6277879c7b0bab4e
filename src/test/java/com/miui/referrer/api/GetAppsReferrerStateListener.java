package com.miui.referrer.api;

/**
 * Test host: the listener type of the Xiaomi store's install-referrer library, which AppsFlyer
 * names and the app does not ship (most phones have no such store; AppsFlyer looks the library's
 * client up by name first and goes on without it). On the JVM, Robolectric reads AppsFlyer's
 * classes with their frames worked out anew, and that loads every type a method names: without
 * this type AppsFlyer's start throws on an IO thread, and a Compose test's runTest reports it as
 * the failure of whichever test is running.
 */
public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
