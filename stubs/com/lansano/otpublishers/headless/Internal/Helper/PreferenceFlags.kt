// Stand-in for the consent SDK's preference helpers (com.lansano.otpublishers.headless.Internal.Helper.
// PreferenceFlagHelper and OTPreferenceHelper): flags read from the SDK's preferences, the layout direction.
package com.lansano.otpublishers.headless.Internal.Helper

import android.content.Context
import android.content.SharedPreferences
import android.view.View

object PreferenceFlagHelper {
    /** The flag, whether stored as a boolean or as its text. */
    @JvmStatic
    fun getBoolean(defaultValue: Boolean, preferences: SharedPreferences, key: String): Boolean =
        when (val value = preferences.all[key]) {
            is Boolean -> value
            is String -> value.toBooleanStrictOrNull() ?: defaultValue
            else -> defaultValue
        }
}

object OTPreferenceHelper {
    @JvmStatic
    fun isRtl(context: Context): Boolean = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
}
