// Stand-in for the consent SDK's network helpers (com.lansano.otpublishers.headless.Internal.Network.
// NetworkStateHelper and OfflineChecker): the offline settings the SDK keeps, and the device's connection.
package com.lansano.otpublishers.headless.Internal.Network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK

object NetworkStateHelper {
    private fun prefs(context: Context) = context.getSharedPreferences(OTPublishersHeadlessSDK.PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun isOfflineMode(context: Context): Boolean = prefs(context).getBoolean("OT_ENABLE_OFFLINE_MODE", false)

    @JvmStatic
    fun hasOfflineData(context: Context): Boolean = prefs(context).contains("OT_OFFLINE_DATA")
}

object OfflineChecker {
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
