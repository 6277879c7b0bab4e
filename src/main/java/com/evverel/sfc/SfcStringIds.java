/*
 * Exposes the privacy_policy_url string resource id as one annotated constant.
 */
package com.evverel.sfc;

import androidx.annotation.StringRes;

public final class SfcStringIds {
    @StringRes public static final int resourceId = R.string.privacy_policy_url;
}
