package ww

import android.content.Context
import android.net.ConnectivityManager
import com.vellarix.crfmobile.base.application.MainApplication

/**
 * The app's binding of its process to one network (the store's Wi-Fi): while bound, all the app's
 * traffic goes through that network.
 */
object NetworkUtils {

    private fun connectivity(): ConnectivityManager =
        MainApplication.requireInstance.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun isActive(): Boolean = connectivity().boundNetworkForProcess != null

    /** Releases the process from the bound network, back to the system's default one. */
    fun deactivate() {
        connectivity().bindProcessToNetwork(null)
    }
}
