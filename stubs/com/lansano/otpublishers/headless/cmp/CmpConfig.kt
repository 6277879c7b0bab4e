// Stand-in for the consent SDK's CMP settings (com.lansano.otpublishers.headless.cmp.CmpConfig and OTCmpWrapper):
// which preference file the SDK works in, whether the preference center must first fetch its data, and the
// consent groups the fetch stored.
package com.lansano.otpublishers.headless.cmp

import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import org.json.JSONArray

object CmpConfig {
    /** The CMP user file (".OT_CMP_DEFAULT_USER") rather than the classic one ("OTT_DEFAULT_USER"). */
    @JvmStatic
    var isCmp: Boolean = false

    @JvmStatic
    var environment: String = "production"

    const val CMP_PREFS = "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER"

    /** Due when the SDK's data changed since the last fetch, or nothing was fetched yet. */
    @JvmStatic
    fun isDataFetchRequired(context: Context): Boolean {
        val prefs = context.getSharedPreferences(CMP_PREFS, Context.MODE_PRIVATE)
        return prefs.getBoolean("OT_CMP_PC_DATA_FETCH_REQUIRED", !prefs.contains("OT_CMP_PC_DATA"))
    }

    @JvmStatic
    fun onPreferenceCenterLoadFailed(context: Context, fragment: Fragment) {
        Log.e("OTCMP", "Preference center data could not be loaded; ${fragment.javaClass.simpleName} closed")
    }
}

class OTCmpWrapper(private val context: Context) {
    /** The consent groups stored by the last fetch. */
    val pcGroups: JSONArray
        get() = context.getSharedPreferences(CmpConfig.CMP_PREFS, Context.MODE_PRIVATE)
            .getString("OT_CMP_PC_GROUPS", null)?.let { JSONArray(it) } ?: JSONArray()
}
