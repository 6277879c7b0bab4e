/*
 * A static setter that stores the given ActivityNavigatorFactory in a ViewerActivity's navigator
 * field and overwrites any earlier value.
 */
package com.evverel.renmebex.features.viewer.ui;

import app.navigation2.ActivityNavigator;

public final class ViewerActivityHelper {
    public static void setOptions(
            ViewerActivity viewerActivity,
            ActivityNavigator.ActivityNavigatorFactory navigator) {
        viewerActivity.navigator = navigator;
    }
}
