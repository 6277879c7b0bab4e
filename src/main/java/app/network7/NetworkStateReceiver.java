/*
 * Broadcast receiver that, on each broadcast, fetches the ConnectivityManager, scans every network
 * for one with internet capability whose type name is WIFI or MOBILE and that reports connected,
 * stores the outcome in connected and calls the listener. While no listener is set nothing is
 * checked, so isConnected keeps its previous value, initially false. The listener can be set,
 * replaced or cleared at any time, and the manager fetched by the latest broadcast is what the
 * helper methods read.
 */
package app.network7;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import logging.Logger2;

public class NetworkStateReceiver extends BroadcastReceiver {

    /**
     * Null until setListener; after clearListener, onReceive only logs.
     */
    private NetworkStateListener listener;
    private ConnectivityManager connectivityManager;
    /**
     * Result of the last check made with a listener present; false before any.
     */
    private boolean connected;

    public boolean isConnected(){
        return connected;
    }

    public void clearListener(){
        listener = null;
    }

    /**
     * Both callbacks default to no-ops, so a listener may override just one.
     */
    public interface NetworkStateListener {
        default void onNetworkAvailable(){}
        default void onNetworkUnavailable(){}
    }

    public void setListener(NetworkStateListener listener) {
        this.listener = listener;
    }

    /**
     * Before the first onReceive no manager is known, which gives an empty array and so reports no
     * connection.
     */
    private Network[] getAllNetworks(){
        if( connectivityManager == null)
            return new Network[0];

        return connectivityManager.getAllNetworks();
    }

    private boolean hasInternetCapability(Network network){
        if( connectivityManager == null)
            return false;

        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
        // A null capabilities result counts as having no internet.
        return networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    private boolean hasNetworkConnection(){
        Network[] networks = getAllNetworks();

        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;

        for (Network network : networks) {
            if (hasInternetCapability(network)) {
                // connectivityManager is non-null here because hasInternetCapability returned
                // true. Type names are compared ignoring case, and any other type with internet is
                // ignored, so on its own it reports unavailable.
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                if (networkInfo != null && networkInfo.getTypeName().equalsIgnoreCase("WIFI"))
                    if (networkInfo.isConnected()) {
                        Logger2.instance.log(Logger2.LogLevel.INFO,
                                getClass().getSimpleName(),
                                "[haveNetworkConnection] Connected Wifi");
                        haveConnectedWifi = true;
                    }
                if (networkInfo != null && networkInfo.getTypeName().equalsIgnoreCase("MOBILE"))
                    if (networkInfo.isConnected()) {
                        Logger2.instance.log(Logger2.LogLevel.INFO,
                                getClass().getSimpleName(),
                                "[haveNetworkConnection] Connected Mobile");
                        haveConnectedMobile = true;
                    }
            }
        }
        // The loop keeps scanning after a match, so both flags and both log lines can occur;
        // either flag suffices.
        return haveConnectedWifi || haveConnectedMobile;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Refreshed on every broadcast before any check, because the helpers read this field.
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (listener != null) {
            if (hasNetworkConnection()) {
                connected = true;
                Logger2.instance.log(Logger2.LogLevel.DEBUG,
                        getClass().getSimpleName(),
                        "[onReceive] Network Available");
                // connected is updated before the callback, so the listener sees the new value
                // through isConnected.
                listener.onNetworkAvailable();
            } else {
                connected = false;
                Logger2.instance.log(Logger2.LogLevel.WARN,
                        getClass().getSimpleName(),
                        "[onReceive] Network not Available");
                listener.onNetworkUnavailable();
            }
        }else Logger2.instance.log(Logger2.LogLevel.DEBUG,
                getClass().getSimpleName(),
                "[onReceive] Listener is null");
    }
}
