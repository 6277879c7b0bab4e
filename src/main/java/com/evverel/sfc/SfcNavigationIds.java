/*
 * Exposes the navigationHost view id as one annotated constant.
 */
package com.evverel.sfc;

import androidx.annotation.IdRes;

public final class SfcNavigationIds {
    @IdRes public static final int resourceId = R.id.navigationHost;
}
