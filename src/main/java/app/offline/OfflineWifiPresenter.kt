/*
 * Handles banner actions and connectivity events for a settings view, mainly trying to reconnect
 * Wi-Fi when the offline Wi-Fi action is chosen. attach must run first, because it sets the
 * lateinit view that every other method uses and registers the presenter with the application's
 * connectivity receiver. The connecting flag stops a second attempt from starting while one is in
 * flight. After an attempt, a check posted ten seconds later either reports an error or resets
 * state through onNetworkLost.
 */
package app.offline

import android.os.Build
import android.os.Handler
import app.prefs2.PreferenceStore
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.custom.call_to_action.OfflineWifiCTAComponent
import connection.ConnectionStatus.Type as ConnectionStatus
import connectivity.ConnectionMonitor
import connectivity.ConnectivityReceiver as NetworkStateReceiver
import banner.BannerAction
import logging.Logger2 as DebugLogger
import settings.SettingsView
import ww.NetworkUtils

internal class OfflineWifiPresenter : OfflineWifiCTAComponent.OfflineWifiListener,
    NetworkStateReceiver.ConnectionListener, ConnectionMonitor.LifecycleListener {
    /**
     * Set only by attach; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mView: SettingsView
    private var connecting = false
    private var wasShown = false

    // Checks again whether the connection came up ten seconds after a connection attempt.
    private fun scheduleConnectionCheck() {
        val presenter: OfflineWifiPresenter = this
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one, and the check runs on that thread after 10000 ms.
        Handler().postDelayed(Runnable { checkConnection(presenter) }, 10 * 1000.toLong())
    }

    private fun checkConnection(presenter: OfflineWifiPresenter) {
        if (!NetworkUtils.isConnected()) {
            presenter.stopConnecting()
            presenter.mView.showEmpty()
            // stopConnecting has just cleared the flag, so this branch always shows the connection
            // error detail.
            if (!presenter.connecting) {
                presenter.mView.showTypeDetail(ConnectionStatus.CONNECTION_ERROR)
            }
        } else {
            // When the network is up, the reset in onNetworkLost runs: the flag and the retried
            // preference are cleared and the view is emptied.
            presenter.onNetworkLost()
            return
        }
    }

    private fun handleWifiAction() {
        // Ignored while an attempt is in flight. With a connection, the current Wi-Fi is dropped
        // and, if the disconnect succeeded so the flag is still set, added again.
        if (!connecting) {
            if (NetworkUtils.isConnected()) {
                removeConnection()
                if (connecting) {
                    addConnection()
                }
            } else if (NetworkUtils.isWifiConnected()) {
                // For example, on SDK 30 with a ready view the type switches to FIRST_CONNECTION,
                // and an unready view on any SDK shows loading. Only a ready view below SDK 29
                // stores the found network id and schedules the check.
                if (Build.VERSION.SDK_INT >= 29 && mView.isReady()) {
                    mView.setType(ConnectionStatus.FIRST_CONNECTION)
                } else if (!mView.isReady()) {
                    mView.showLoading()
                } else {
                    mView.showContent()
                    val networkId = NetworkUtils.findNetworkId(true, PreferenceStore.getNetworkId())
                    if (networkId != -1) {
                        PreferenceStore.setNetworkId(networkId)
                    }
                    scheduleConnectionCheck()
                }
            } else {
                mView.showEmpty()
                mView.showTypeDetail(ConnectionStatus.CONNECTION_NOT_ACTIVE)
            }
        }
    }

    // The attempt in flight is given up.
    private fun stopConnecting() {
        connecting = false
    }

    private fun removeConnection() {
        connecting = true
        // On a failed disconnect the flag is reset, so handleWifiAction skips addConnection.
        if (!NetworkUtils.disconnectWifi()) {
            connecting = false
            mView.showTypeDetail(ConnectionStatus.REMOVE_CONNECTION_ERROR)
        }
    }

    private fun addConnection() {
        // The returned id is stored only when it is not -1, as in handleWifiAction.
        connecting = true
        val networkId = NetworkUtils.findNetworkId(true, PreferenceStore.getNetworkId())
        if (networkId != -1) {
            PreferenceStore.setNetworkId(networkId)
        }
        if (Build.VERSION.SDK_INT >= 29 && mView.isReady()) {
            mView.setType(ConnectionStatus.FIRST_CONNECTION)
        } else {
            mView.showContent()
            scheduleConnectionCheck()
        }
    }


    override fun onActionRequested(action: BannerAction) {
        when (action) {
            BannerAction.CTA_OFFLINE_MODE_PAY -> {
                DebugLogger.log(DebugLogger.Level.DEBUG, "OfflinePresenter", "onExecuteActionPay")
                mView.onLoaded()
            }
            BannerAction.CTA_UPDATE_APP -> {
                DebugLogger.log(DebugLogger.Level.DEBUG, "OfflinePresenter", "onExecuteUpdateApp")
                mView.hideLoading()
            }
            BannerAction.CTA_OFFLINE_MODE_WIFI -> handleWifiAction()
            else -> {
            }
        }
    }

    override fun onNetworkConnected() {
        DebugLogger.log(DebugLogger.Level.DEBUG, "OfflinePresenter", "onNetworkConnected")
        mView.refresh()
    }

    override fun onNetworkLost() {
        connecting = false
        PreferenceStore.setNetworkConnectionRetried(false)
        mView.showEmpty()
    }

    fun attach(view: SettingsView) {
        this.mView = view
        this.mView.goBack()

        NetworkUtils.refresh()
        if (!wasShown) {
            wasShown = true
        }

        // Registering here routes onNetworkConnected and onNetworkLost to this presenter.
        MainApplication.requireInstance.connectivityReceiver.addListener(this)
        MainApplication.requireInstance.errorShown = true
    }

    fun detach() {
        // Registers the application instance as a listener again and clears the error-shown flag
        // that attach set.
        MainApplication.requireInstance.connectivityReceiver.addListener(MainApplication.requireInstance)
        MainApplication.requireInstance.errorShown = false
    }
}
