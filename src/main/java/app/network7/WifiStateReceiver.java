/*
 * Receiver that reacts only to Wi-Fi network state broadcasts: a connected state is confirmed with
 * an online check before it is reported, a DISCONNECTED state reports disconnected, and other
 * states, a missing NetworkInfo extra or an absent listener produce no call.
 */
package app.network7;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import ww.NetworkUtils;

public class WifiStateReceiver extends BroadcastReceiver {
    /**
     * Both callbacks are no-ops unless overridden.
     */
    public interface WifiStateListener {
        default void onWifiConnected(){}
        default void onWifiDisconnected(){}
    }
    WifiStateListener listener;

    public WifiStateReceiver() {
    }

    public void setListener(WifiStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            final NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (info != null) {
                if (listener != null) {
                    if (info.isConnected()) {
                        // Wi-Fi association alone does not count as connectivity; if NetworkUtils
                        // reports offline, the listener hears disconnected instead.
                        if (NetworkUtils.INSTANCE.isOnline())
                            listener.onWifiConnected();
                        else
                            listener.onWifiDisconnected();
                    } else if (info.getDetailedState().equals(NetworkInfo.DetailedState.DISCONNECTED))
                        listener.onWifiDisconnected();
                }
            }
        }
    }
}
