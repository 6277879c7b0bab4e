/*
 * Handles two banner actions for a shop detail view and, on attach, registers with the
 * application's connectivity receiver.
 */
package app.offline

import app.checkout.payment2.SelnoraPresenter
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.custom.call_to_action.CTAComponent
import connectivity.ConnectionMonitor
import connectivity.NetworkStateReceiver
import banner.BannerAction
import logging.Logger2 as DebugLogger
import galtatec.ShopDetailCallbacks

internal class OfflinePresenter : CTAComponent.CTAListener, NetworkStateReceiver.ConnectionListener,
    ConnectionMonitor.LifecycleListener {
    lateinit var mView: ShopDetailCallbacks
    lateinit var settings: SelnoraPresenter

    /**
     * Pay triggers onLoaded and QR pay triggers onRetry; every other action is ignored.
     */
    override fun onActionRequested(action: BannerAction) {
        when (action) {
            BannerAction.CTA_OFFLINE_MODE_PAY -> {
                DebugLogger.log(DebugLogger.Level.DEBUG, "OfflinePresenter", "onExecuteActionPay")
                mView.onLoaded()
            }
            BannerAction.CTA_QR_PAY -> mView.onRetry()
            else -> {
            }
        }
    }

    /**
     * attach must run before any action arrives, because mView is lateinit. It dismisses the view,
     * registers this presenter for connectivity events and marks the error as shown.
     */
    fun attach(view: ShopDetailCallbacks) {
        this.mView = view
        this.mView.onDismiss()

        MainApplication.requireInstance.getConnectivityReceiver().addListener(this)
        MainApplication.requireInstance.setErrorShown(true)
    }

}
