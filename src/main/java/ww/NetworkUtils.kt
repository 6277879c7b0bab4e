package ww

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import com.vellarix.crfmobile.base.application.MainApplication

/**
 * The app's binding of its process to one network (the store's Wi-Fi): while bound, all the app's
 * traffic goes through that network.
 */
object NetworkUtils {

    private fun connectivity(): ConnectivityManager =
        MainApplication.requireInstance.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun isActive(): Boolean = connectivity().boundNetworkForProcess != null

    private fun wifi(): WifiManager =
        MainApplication.requireInstance.appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    private fun capabilities(): NetworkCapabilities? =
        connectivity().let { it.getNetworkCapabilities(it.activeNetwork) }

    /** The Wi-Fi state as last read by [refreshWifiState]. */
    private var wifiConnected = false

    /** The active network reaches the internet (checked by the system). */
    fun isOnline(): Boolean = capabilities()?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true

    /** There is an active network with internet capability. */
    fun isConnected(): Boolean = capabilities()?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    fun refreshWifiState() {
        wifiConnected = capabilities()?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    }

    fun refresh() = refreshWifiState()

    fun isWifiConnected(): Boolean = wifiConnected

    @Suppress("DEPRECATION")
    fun disconnectWifi(): Boolean = wifi().disconnect()

    /**
     * The id of the saved Wi-Fi network [networkId], connecting to it when [connect] is set;
     * -1 when no saved network has that id.
     */
    @Suppress("DEPRECATION", "MissingPermission")
    fun findNetworkId(connect: Boolean, networkId: Int): Int {
        val network = wifi().configuredNetworks.orEmpty().firstOrNull { it.networkId == networkId } ?: return -1
        if (connect) wifi().enableNetwork(network.networkId, true)
        return network.networkId
    }

    /** Releases the process from the bound network, back to the system's default one. */
    fun deactivate() {
        connectivity().bindProcessToNetwork(null)
    }
}
