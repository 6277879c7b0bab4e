/*
 * A static setter that stores the given ActivityNavigatorFactory in a ShopListActivity's navigator
 * field and overwrites any earlier value.
 */
package com.evverel.renmebex.features.shoplist;

import app.navigation2.ActivityNavigator;

public final class ShopListActivityHelper {
    public static void setOptions(
            ShopListActivity shopListActivity,
            ActivityNavigator.ActivityNavigatorFactory navigator) {
        shopListActivity.navigator = navigator;
    }
}
