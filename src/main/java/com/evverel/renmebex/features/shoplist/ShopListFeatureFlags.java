/*
 * A feature switch for this package; isEnabled unconditionally returns true.
 */
package com.evverel.renmebex.features.shoplist;

public final class ShopListFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
