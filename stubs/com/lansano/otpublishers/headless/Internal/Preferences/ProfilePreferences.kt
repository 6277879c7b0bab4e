// Stand-in for the consent SDK's preference files (com.lansano.otpublishers.headless.Internal.Preferences.
// OTPreferencesFactory, OTProfilePreferences, ActiveProfilePreferences): the SDK's own preference file by
// name (a leading dot names one under the SDK's package), and the preferences of the active profile.
package com.lansano.otpublishers.headless.Internal.Preferences

import android.content.Context
import android.content.SharedPreferences

private const val SDK_PREFIX = "com.lansano.otpublishers.headless.preference"

class OTPreferencesFactory(context: Context, name: String, mode: Int) {
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(if (name.startsWith(".")) SDK_PREFIX + name else name, mode)
}

/** The CMP profile's own preferences; with no profile id, the user's. */
class OTProfilePreferences(context: Context, user: SharedPreferences, profileId: String?) :
    SharedPreferences by (if (profileId.isNullOrEmpty()) user
    else context.getSharedPreferences("$SDK_PREFIX.OT_CMP_PROFILE_$profileId", Context.MODE_PRIVATE))

/** The active profile's preferences; with no profile id, the user's. */
class ActiveProfilePreferences(context: Context, user: SharedPreferences, profileId: String?) :
    SharedPreferences by (if (profileId.isNullOrEmpty()) user
    else context.getSharedPreferences("OTT_PROFILE_$profileId", Context.MODE_PRIVATE))
