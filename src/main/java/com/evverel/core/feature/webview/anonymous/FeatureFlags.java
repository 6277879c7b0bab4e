/*
 * Holds a single feature switch whose isEnabled check always returns true.
 */
package com.evverel.core.feature.webview.anonymous;

public final class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
