/*
 * Feature switch with no state or input; isEnabled always returns true.
 */
package com.vellarix.crfmobile.feature.launch;

public final class LaunchFeatureFlag {
    public static boolean isEnabled() {
        return true;
    }
}
