package connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Receives the system's connectivity changes and tells the current listener when the device has
 * lost its data connection; a [ConnectionListener] (the no-connection screen's presenter, while it
 * is shown) is also told when the connection is back.
 */
class ConnectivityReceiver : BroadcastReceiver() {

    interface Listener {
        fun showKoGsmError()
    }

    interface ConnectionListener : Listener {
        fun onNetworkConnected()
        fun onNetworkLost()

        override fun showKoGsmError() = onNetworkLost()
    }

    private var listener: Listener? = null

    fun attach(listener: Listener) {
        this.listener = listener
    }

    fun addListener(listener: Listener) {
        this.listener = listener
    }

    override fun onReceive(context: Context, intent: Intent?) {
        if (!isConnected(context)) listener?.showKoGsmError()
        else (listener as? ConnectionListener)?.onNetworkConnected()
    }

    private fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
