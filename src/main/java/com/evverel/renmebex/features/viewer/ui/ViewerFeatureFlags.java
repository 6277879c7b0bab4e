/*
 * A feature switch for this package; isEnabled unconditionally returns true.
 */
package com.evverel.renmebex.features.viewer.ui;

public final class ViewerFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
