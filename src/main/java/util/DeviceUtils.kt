package util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.telephony.TelephonyManager
import tk.Helper
import java.util.UUID

/**
 * Device and configuration values the marketing tracker (analytics7 AppInfo and DeviceInfo)
 * reports with its events.
 */
object DeviceUtils {

    private const val PREFS = "mcm_device"
    private const val KEY_APP_DEVICE_ID = "app_device_id"

    /** The app's string resource called [name], or [defaultValue] when the app has none. */
    @JvmStatic
    fun getConfigString(context: Context, name: String, defaultValue: String): String =
        Helper.getString(context, name, defaultValue)

    /** An id made for this installation on first use and kept in the app's preferences. */
    @JvmStatic
    fun getAppDeviceId(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.getString(KEY_APP_DEVICE_ID, null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY_APP_DEVICE_ID, it).apply() }
    }

    @JvmStatic
    fun getDeviceId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /** Mobile country code: the first three digits of the network operator, "" without one. */
    @JvmStatic
    fun getMcc(context: Context): String = networkOperator(context).take(3)

    /** Mobile network code: the digits after the country code, "" without an operator. */
    @JvmStatic
    fun getMnc(context: Context): String = networkOperator(context).drop(3)

    @JvmStatic
    fun isWifiConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    @JvmStatic
    fun getPixelWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getPixelHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** One id per process run, made on first use. */
    @JvmStatic
    fun getSessionId(): String = processSessionId

    /** The current time in milliseconds, as text. */
    @JvmStatic
    fun getTimestamp(): String = System.currentTimeMillis().toString()

    private val processSessionId: String by lazy { UUID.randomUUID().toString() }

    private fun networkOperator(context: Context): String =
        (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperator.orEmpty()
}
