/*
 * A feature switch for this package; isEnabled unconditionally returns true.
 */
package com.evverel.renmebex.features.toysletter;

public final class ToysLetterFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
