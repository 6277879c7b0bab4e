/*
 * A static setter that writes the given ActivityNavigatorFactory into the activity's
 * toysLetterDependency field; passing null stores null there.
 */
package com.evverel.renmebex.features.toysletter;

import app.navigation2.ActivityNavigator;

public final class ToysLetterActivityHelper {
    public static void setOptions(
            ToysLetterActivity toysLetterActivity,
            ActivityNavigator.ActivityNavigatorFactory toysLetterDependency) {
        toysLetterActivity.toysLetterDependency = toysLetterDependency;
    }
}
