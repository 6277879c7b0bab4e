/*
 * Loads the initial app config, answering at once from the session copy when that copy carries a
 * communities title. Otherwise it requests the config and stores the reply in the session before
 * notifying.
 */
package app.repository3

import logging.Logger2
import app.session.AppSession
import app.session2.AppUpdateChecker
import app.session2.InitialConfigCallback
import app.session2.InitialConfigCallback.ConfigListener
import com.vellarix.crfmobile.model.config.InitialAppConfig
import javax.inject.Inject

class ConfigAppRepository : ConfigListener {

    private var listener: ConfigListener? = null
    private var webViewListener: ConfigListener? = null

    @Inject
    lateinit var updateAppCall: AppUpdateChecker

    /**
     * Each call replaces the single pending listener, so only the latest caller gets a network
     * reply. A web-view listener is kept until replaced and also receives later loads.
     */
    fun fetchConfig(listener: ConfigListener, fromWebView: Boolean = false) {
        this.listener = listener

        if (fromWebView) {
            this.webViewListener = listener
        }

        if (AppSession.getInstance().getAppConfig()?.communitiesCarrefour?.title != null) {
            Logger2.log("ConfigAppRepository", "is Update from session")
            listener.onConfigLoaded(AppSession.getInstance().getAppConfig())
            return
        }

        updateAppCall.checkForUpdate(InitialConfigCallback(this))
    }


    override fun onConfigLoaded(response: InitialAppConfig?) {
        AppSession.getInstance().setAppConfig(response)
        listener?.onConfigLoaded(response)

        // Skips the web-view listener when it is the same object as listener, so it is not
        // notified twice.
        if (webViewListener != listener) {
            webViewListener?.onConfigLoaded(response)
        }
    }

    override fun onConfigUnavailable() {
        listener?.onConfigUnavailable()
    }

    companion object
}
