/*
 * Caches the client's security configuration for six hours. Once subscribe has run,
 * MyAccountManager refreshes it through onClientChanged, and otherwise it is loaded from the
 * client when stale or cleared. A successful PIN change clears the cache before its listener is
 * told, so the next fetch goes to the server.
 */
package app.repository3

import app.account.ChangeSecurityConfigRequest
import app.account.ClientCallback.ClientListener
import app.account.SecurityConfigListener
import app.account.SimpleResponseCallback
import app.account.SimpleResponseCallback.SimpleResponseListener
import app.barcode.DateUtils
import logging.Logger2 as DebugLogger
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.SecurityConfiguration
import com.vellarix.crfmobile.model.client.Client
import java.util.Date
import javax.inject.Inject

class SecurityConfigRepository : MyAccountManager.AccountObserver {

    @Inject
    lateinit var mMyAccountManager: MyAccountManager
    @Inject
    lateinit var mChangeSecurityConfigCall: ChangeSecurityConfigRequest


    private var securityConfig: SecurityConfiguration? = null
    private var lastUpdate: Date? = null
    /**
     * 6 × 60 = 360 minutes: a stamp 359 minutes old is served from memory, and one 360 minutes old
     * is not.
     */
    private var cacheMinutes = 6 * 60

    override fun onClientChanged(client: Client) {
        DebugLogger.log("SecurityConfigRepository : update")
        this.securityConfig = client.preferences.securityInfoEntity
        this.lastUpdate = Date()
    }

    /**
     * With no session token, no request is made and the callback never fires.
     */
    fun changePin(newPin: String, fingerPrintConfig: Boolean, callback: SimpleResponseListener) {
        mMyAccountManager.getSessionToken()?.let {
            mChangeSecurityConfigCall.execute(it, newPin, fingerPrintConfig, SecurityConfigInvalidatingCallback(callback))
        }
    }

    fun fetchSecurityConfig(callback: SecurityConfigListener) {
        this.lastUpdate.let {
            if (this.lastUpdate != null && DateUtils.minutesSince(lastUpdate as Date) < cacheMinutes) {
                DebugLogger.log("SecurityConfigRepository : securityConfig from memory")
                callback.onSecurityConfigLoaded(securityConfig)
                return
            }
        }
        DebugLogger.log("SecurityConfigRepository : securityConfig from server")
        mMyAccountManager.cancelFetchJob()
        // The fetched config is stored but lastUpdate is not set, so every call goes back to the
        // server until onClientChanged stamps it. A null failure type notifies nobody, and a null
        // client is reported as OTHER_ERROR.
        mMyAccountManager.getClient(object : ClientListener {
            override fun onFailure(failureType: FailureType?) {
                failureType?.let {
                    callback.showFailure(failureType)
                }
            }

            override fun onClient(client: Client?) {
                client?.let {
                    securityConfig = client.preferences.securityInfoEntity
                    callback.onSecurityConfigLoaded(securityConfig)
                } ?: callback.showFailure(FailureType.OTHER_ERROR)
            }
        })
    }

    fun subscribe() {
        mMyAccountManager.registerObserver(this)
    }

    override fun invalidate() {
        DebugLogger.log("SecurityConfigRepository : invalidate")
        this.securityConfig = null
        this.lastUpdate = null
    }

    private inner class SecurityConfigInvalidatingCallback(listener: SimpleResponseListener) : SimpleResponseCallback(listener) {
        override fun handleSuccess(responseData: Any?) {
            // Clearing before notifying means a fetch started from the listener reads the new
            // settings.
            invalidate()
            super.handleSuccess(responseData)
        }

    }
}
