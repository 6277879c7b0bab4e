// Stand-in for the consent SDK's preference reader (com.lansano.otpublishers.headless.Internal.PreferenceValueReader):
// a value from the profile's preferences, else from the user's.
package com.lansano.otpublishers.headless.Internal

import android.content.SharedPreferences

object PreferenceValueReader {
    @JvmStatic
    fun getString(preferences: SharedPreferences, key: String, defaultValue: String?, fallback: SharedPreferences): String? =
        preferences.getString(key, null) ?: fallback.getString(key, defaultValue)
}
