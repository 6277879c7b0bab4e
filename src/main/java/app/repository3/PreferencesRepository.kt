/*
 * Keeps the client's MyPreferences and Preferences in memory for up to cacheMinutes, filled from
 * MyAccountManager's client updates once register has made this repository an observer.
 * fetchPreferences serves the memory copy while it is fresh, and otherwise asks the account
 * manager for the client and then reports whatever the observer hook has stored. The three update
 * methods stamp the session token onto the model and send it. On success they invalidate the cache
 * before the normal success handling, so the next fetch reloads from the server. showPreferences
 * is a separate consent lookup gated by a remote-config flag.
 */
package app.repository3

import app.account.ClientCallback.ClientListener
import app.account.CommunicationsUpdater
import app.account.CreditCardRemovalCallback
import app.account.CreditCardRemovalCallback.CreditCardRemovalListener
import app.account.EcommercePreferencesApi
import app.account.EcommercePreferencesCallback
import app.account.EcommercePreferencesCallback.EcommercePreferencesListener
import app.account.InterestsUpdateApi
import app.account.InvitedCardRemovalCallback
import app.account.InvitedCardRemovalCallback.InvitedCardRemovalListener
import app.account.PreferencesListener
import app.barcode.DateUtils
import app.coupon2.logMessage
import logging.Logger2
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import consent2.PreferencesCallback
import consent2.PreferencesFetcher
import consent2.PreferencesCallback.PreferencesView
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.MyPreferences
import com.vellarix.crfmobile.model.MyPreferencesUpdateModel
import com.vellarix.crfmobile.model.Preferences
import com.vellarix.crfmobile.model.client.Client
import java.util.Date

class PreferencesRepository : MyAccountManager.AccountObserver {
    /**
     * Every injected collaborator must be assigned before use; touching one early throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mMyAccountManager: MyAccountManager
    lateinit var mUpdatePreferencesInterestsCall: InterestsUpdateApi
    lateinit var mUpdatePreferencesCommunicationsCall: CommunicationsUpdater
    lateinit var mUpdatePreferencesEcommerceCall: EcommercePreferencesApi
    lateinit var preferencesCall: PreferencesFetcher
    lateinit var remoteConfig: RemoteConfig

    private var myPreferences: MyPreferences? = null
    private var preferences: Preferences? = null
    /**
     * Time of the last client update; null means nothing is cached, which forces a server load.
     */
    private var lastUpdated: Date? = null
    // Cached preferences older than this many minutes are reloaded from the server
    private val cacheMinutes = 360

    override fun onClientChanged(client: Client) {
        Logger2.debugLogger.log("PreferencesRepository : update")
        myPreferences = client.misDatos
        preferences = client.preferences
        lastUpdated = Date()
    }

    fun fetchPreferences(callback: PreferencesListener) {
        // For example, data stored 300 minutes ago is served from memory, while after 400 minutes
        // the client is fetched again; at exactly 360 minutes the server path is taken.
        if (lastUpdated != null && DateUtils.minutesSince(lastUpdated!!) < cacheMinutes) {
            Logger2.debugLogger.log("PreferencesRepository : PreferencesData from memory")
            // If the cache is fresh but either field is null, the listener is never called.
            if (myPreferences != null && preferences != null)
                callback.onPreferencesLoaded(myPreferences!!, preferences!!)
        } else {
            Logger2.debugLogger.log("PreferencesRepository : PreferencesData from server")
            // The cached fields are refilled through onClientChanged when the client is loaded
            mMyAccountManager.getClient(object : ClientListener {
                override fun onFailure(failureType: FailureType?) {
                    // A null failure type reaches no listener method.
                    failureType?.let {
                        callback.showFailure(it)
                    }
                }
                override fun onClient(client: Client?) {
                    // Reports only if onClientChanged has already filled both fields; the client
                    // argument itself is not read.
                    if (myPreferences != null && preferences != null) {
                        callback.onPreferencesLoaded(myPreferences!!, preferences!!)
                    }
                }
            })
        }
    }

    /**
     * Clearing lastUpdated makes the next fetchPreferences go to the server.
     */
    override fun invalidate(){
        Logger2.debugLogger.log("PreferencesRepository : invalidate")
        myPreferences = null
        preferences = null
        lastUpdated = null
    }

    fun register() {
        mMyAccountManager.registerObserver(this)
    }
    fun showPreferences(clientId: String, screenId : String, callback: PreferencesView) {
        logMessage("showPreferences" + remoteConfig.getBoolean(RemoteConfigKey.LIVERAMP.remoteName))
        // When the flag is off, no request is made and the view only receives an empty message.
        if (remoteConfig.getBoolean(RemoteConfigKey.LIVERAMP.remoteName)) {
            preferencesCall.fetchPreferences(clientId, screenId, PreferencesCallback(callback))
        } else {
            callback.showMessage("")
        }
    }

    ///////////////// UPDATE PREFERENCES //////////////

    fun updateCommunications(updateModel: MyPreferencesUpdateModel, callback: EcommercePreferencesListener) {
        // The session token, converted to text, is sent as the client id.
        updateModel.clientId = mMyAccountManager.getSessionToken().toString()
        mUpdatePreferencesCommunicationsCall.updateCommunications(updateModel, CommunicationsUpdateCallback(callback, this))
    }

    fun updateEcommerce(updateModel: MyPreferencesUpdateModel, callback: CreditCardRemovalListener) {
        updateModel.clientId = mMyAccountManager.getSessionToken().toString()
        mUpdatePreferencesEcommerceCall.updateEcommercePreferences(updateModel, EcommerceUpdateCallback(callback, this))
    }

    fun updateInterests(updateModel: MyPreferencesUpdateModel, callback: InvitedCardRemovalListener) {
        updateModel.clientId = mMyAccountManager.getSessionToken().toString()
        mUpdatePreferencesInterestsCall.updateInterests(updateModel, InterestsUpdateCallback(callback, this))
    }

    class CommunicationsUpdateCallback(
        callback: EcommercePreferencesListener,
        private val repository: PreferencesRepository
    ) : EcommercePreferencesCallback(callback) {
        /**
         * Invalidating before calling super means the cache is already empty when the listener
         * hears of success; these subclasses invalidate only on success.
         */
        override fun handleSuccess(responseData: Any?) {
            repository.invalidate()
            super.handleSuccess(responseData)
        }
    }

    class EcommerceUpdateCallback(
        callback: CreditCardRemovalListener,
        private val repository: PreferencesRepository
    ) : CreditCardRemovalCallback(callback) {
        /**
         * Same order as the communications update: the cache is cleared first, then the base
         * success handling runs.
         */
        override fun handleSuccess(responseData: Any?) {
            repository.invalidate()
            super.handleSuccess(responseData)
        }
    }

    class InterestsUpdateCallback(
        callback: InvitedCardRemovalListener,
        private val repository: PreferencesRepository
    ) : InvitedCardRemovalCallback(callback) {
        /**
         * Same invalidate-then-notify order as the other update callbacks.
         */
        override fun handleSuccess(responseData: Any?) {
            repository.invalidate()
            super.handleSuccess(responseData)
        }
    }


}
