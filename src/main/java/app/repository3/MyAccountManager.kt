package app.repository3

import android.util.Log
import app.customer.CustomerData
import app.engage.MarketingCloudManager
import com.google.gson.Gson
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.ClientType
import com.vellarix.crfmobile.model.client.Client
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import security.BlowfishCrypto

/**
 * [MyAccountManager] works as a cache and requests the [Client] object to the backend(calling [mGetClientCall]).
 *
 * The pattern is basically this:
 * - Query the client data. If it's in cache then return it immediately.
 * - Otherwise try to parse the cached profile response.
 * - If there is a previous request that isn't done yet then read the client state and try again.
 * - Otherwise query the backend.
 */
class MyAccountManager(private val applicationScope: CoroutineScope,
        private val mainDispatcher: CoroutineDispatcher,
        private val mGetClientCall: app.account.GetClientRequest,
        private val localCache: app.prefs.PreferenceStore) {
    /**
     * Not initialized in the constructor; initObservers must run before registerObserver,
     * notifyObservers or invalidateObservers, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mObservers: ArrayList<AccountObserver>
    private var sessionToken: String? = null

    /**
     * Non-null while a backend fetch is running; getClient uses it to avoid starting a second
     * request, and cancelFetchJob clears it.
     */
    private var fetchJob: Job? = null

    /**
     * Holds the last parsed or fetched client; null means nothing is usable, and waiting callers
     * suspend until it turns non-null.
     */
    private val clientState = MutableStateFlow<Client?>(null)

    /**
     * The failure of the running fetch, handed to the callers that waited on it; cleared with the
     * client state.
     */
    private val fetchFailure = MutableStateFlow<FailureType?>(null)

    /**
     * Tries to read the client data from the cached profile response if it exists.
     * In both the parsed and the failed case the callback is served through [getClient].
     *
     * @return true if the callback was served from here (the profile parsed, or an unreadable
     * profile dropped and the client requested again), false otherwise.
     */
    private fun loadFromProfileResponse(callback: app.account.ClientCallback.ClientListener): Boolean {
        val customerData = localCache.getValue("PROFILE_RESPONSE", CustomerData::class.java)
        return if (customerData == null) {
            false
        } else {
            // One minute (60 * 1000 ms); when it elapses the cached profile response and the
            // client state are discarded, so the next getClient has to read them again.
            val timeout = 60 * 1000L
            applicationScope.launch {
                delay(timeout)
                cancelFetchJob()
            }
            try {
                val client = Client
                        .fromProfileResponse(customerData).getOrThrow()
                clientState.update { client }
                // getClient re-enters here with a non-null clientState and serves the callback
                // from the cached-client branch.
                getClient(callback)
                true
            } catch (e: Exception) {
                Log.e("<<", "Error parsing client from profile response", e)
                // The unreadable stored profile is dropped, so getClient asks the backend instead.
                localCache.remove("PROFILE_RESPONSE")
                getClient(callback)
                true
            }
        }
    }

    fun clearAll() {
        logging.Logger2.log("MyAccountManager : Clean all")
        cancelFetchJob()
        encryptedClient = null
        sessionToken = null
        clientType = ClientType.GUEST_USER
        clientRegistered = false
        MarketingCloudManager().stopService()
        invalidateObservers()
    }

    fun cancelFetchJob() {
        // Removing the stored profile also stops loadFromProfileResponse from serving that data
        // again.
        localCache.remove("PROFILE_RESPONSE")
        clientState.update { null }
        fetchFailure.update { null }
        // Cancelling the job also cancels its pending one-minute delay; fetchJob is reset so the
        // next miss starts a new request.
        fetchJob?.cancel()
        fetchJob = null
    }

    fun getClient(callback: app.account.ClientCallback.ClientListener) {
        // Try to read the client from cache
        val client = clientState.value
        if (client != null) {
            cacheClient(client)
            app.prefs2.PreferenceStore.saveClient(client)
            updateClientType(client)
            notifyObservers(client)
            callback.onClient(client)
            logging.Logger2.log("coroutine cache", "MyAccountManager.getClient: cached")
        } else if (!loadFromProfileResponse(callback)) {
            // If there is no other request running
            // then create a new request to fetch the new client
            if (fetchJob == null) {
                fetchJob = applicationScope.launch {
                    // Request the client from the backend: the session JWT's user, else the one
                    // the launch or login set
                    setSessionToken(with(app.rewards2.AccountRepository) { localCache.getString("SESSION_TOKEN").parseDataGr() } ?: getSessionToken())
                    // Without a token no request is sent; the job only waits out the timeout, and
                    // callers waiting on clientState stay suspended.
                    if (getSessionToken() != null) {
                        val deviceUuid = app.barcode.AppUtils.getDeviceUuid()
                        mGetClientCall.execute(getSessionToken(), deviceUuid, object : app.account.ClientCallback(callback) {
                            override fun handleFailure(failureType: FailureType) {
                                super.handleFailure(failureType)

                                // Cargar los datos cacheados si hay error
                                val storedClient = app.prefs2.PreferenceStore.getClient()
                                if (storedClient != null) {
                                    updateClientType(storedClient)
                                    notifyObservers(storedClient)
                                }
                                // The failure leaves clientState null; queued callers are
                                // handed the failure, not the stored client.
                                clientState.update { null }
                                fetchFailure.update { failureType }
                            }

                            override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
                                super.handleDetailedFailure(failureType, message, errorInformation)

                                // Cargar los datos cacheados si hay error
                                val storedClient = app.prefs2.PreferenceStore.getClient()
                                if (storedClient != null) {
                                    updateClientType(storedClient)
                                    notifyObservers(storedClient)
                                }
                                clientState.update { null }
                                fetchFailure.update { failureType }
                            }

                            override fun handleSuccess(data: Client?) {
                                clientState.update { data }

                                if (data != null) {
                                    val additionalDataE = data.additionalDataE
                                    if (additionalDataE != null)
                                        localCache.putValue("ENCRIPTED_URL", additionalDataE)

                                    // Cachear el cliente en memoria y guardarlo
                                    cacheClient(data)
                                    app.prefs2.PreferenceStore.saveClient(data)
                                    updateClientType(data)
                                    notifyObservers(data)

                                    // The parent callback runs only after the cache, observers and
                                    // client type have been updated, so listeners see a consistent
                                    // state.
                                    super.handleSuccess(data)
                                    Log.d("coroutine cache", "MyAccountManager.getClient: called by retrofit")
                                } else {
                                    // Si no llega cliente se carga el guardado en el PreferenceStore
                                    val storedClient = app.prefs2.PreferenceStore.getClient()
                                    if (storedClient != null) {
                                        updateClientType(storedClient)
                                        notifyObservers(storedClient)
                                    }
                                    // The caller is told OTHER_ERROR; queued callers too.
                                    fetchFailure.update { FailureType.OTHER_ERROR }
                                    super.handleSuccess(data)
                                }
                            }
                        })
                    }
                    // Keeps fetchJob set for one minute after the request so further misses wait
                    // on clientState instead of sending again.
                    delay(60 * 1000)
                    cancelFetchJob()
                }
            } else {
                applicationScope.launch(mainDispatcher) {
                    // Another request is running: wait for the client it brings, then try again;
                    // if it fails instead, this caller gets the same failure
                    combine(clientState, fetchFailure) { client, failure -> client != null || failure != null }.first { it }
                    val failure = fetchFailure.value
                    if (clientState.value == null && failure != null) callback.onFailure(failure) else getClient(callback)
                }
            }
        }
    }

    fun getSessionToken(): String? {
        return sessionToken
    }

    fun reset() {
        updateClientType(null)
        resetClientType()
    }

    fun updateClientType(client: Client?) {
        // With no session token the user counts as a guest even if client data exists;
        // clientRegistered is never set back to false here.
        if (sessionToken == null || client == null) {
            clientType = ClientType.GUEST_USER
        } else {
            // A document type of "1" or "CIF" makes the account CIF_REGISTERED; any other value
            // makes it USER_REGISTERED.
            clientType = if (client.customer.docType == "1" || client.customer.docType == "CIF") {
                ClientType.CIF_REGISTERED
            } else {
                ClientType.USER_REGISTERED
            }
            clientRegistered = true
        }
    }

    fun invalidateObservers() {
        logging.Logger2.log("MyAccountManager : Invalidate Observers")
        for (o in mObservers) o.invalidate()
    }

    fun isClientRegistered(): Boolean {
        return clientRegistered
    }

    fun notifyObservers(client: Client?) {
        logging.Logger2.log("MyAccountManager : NotifyObservers")
        // Throws if client is null while observers are registered; callers pass only clients they
        // have checked for null.
        for (o in mObservers) o.onClientChanged(client!!)
    }

    fun initObservers() {
        if (!::mObservers.isInitialized)
            mObservers = ArrayList()
    }

    fun registerObserver(observer: AccountObserver) {
        logging.Logger2.log("MyAccountManager : Register Observer " + observer.javaClass.name)
        mObservers.add(observer)
    }

    /** The signed-in client's id (the golden record of the session token), set by the login. */
    var clientId: String? = null

    /** Takes the client the login or an observer hands over as the current one. */
    fun setClient(client: Client) {
        clientState.value = client
    }

    /** Drops the client held in memory, so that the next [getClient] asks the backend for it. */
    fun requestClient() {
        clientState.value = null
    }

    fun cacheClient(client: Client) {
        val json = Gson().toJson(client)
        // Only the encrypted JSON is kept in memory; the companion getClient decrypts and parses
        // it on every call.
        encryptedClient = BlowfishCrypto.encrypt(json!!)
    }

    fun setSessionToken(sessionToken: String?) {
        this.sessionToken = sessionToken
    }

    /** The new session's user (its golden record) becomes the signed-in client's id. */
    fun setGoldenRecord(goldenRecord: String) {
        setSessionToken(goldenRecord)
        clientId = goldenRecord
    }

    /** A login happened: the client held for an earlier user is dropped, so the next [getClient] fetches the new one. */
    fun notifyLogin() = cancelFetchJob()

    fun resetClientType() {
        clientType = ClientType.GUEST_USER
    }

    // region AccountObserver

    interface AccountObserver {
        fun onClientChanged(client: Client)
        fun invalidate()
    }

    // endregion
    companion object {
        /**
         * Held in the companion, so these values are shared by all instances and readable without
         * one; clearAll resets them.
         */
        private var encryptedClient: String? = null
        private var clientType: ClientType? = null
        private var clientRegistered = false
        fun getClientType(): ClientType? {
            return clientType
        }

        /**
         * The account is a guest's (see isGuest): a link or push is routed only when it is not, and
         * a guest is shown the cart dialog.
         */
        val isRegistered: Boolean get() = isGuest()

        fun getEncryptedClient(): String? {
            return encryptedClient
        }

        fun getClient(): Client? {
            return if (getEncryptedClient() != null) {
                val gson = Gson()
                gson.fromJson(BlowfishCrypto.decrypt(getEncryptedClient()!!), Client::class.java)
            } else null
        }

        fun getCurrentClient(): Client? = getClient()

        fun isAnonymous(): Boolean = isGuest()

        /** Account screens (inbox, purchases, preferences) stay closed to a guest. */
        fun isBlocked(): Boolean = isGuest()

        /** A registered client type (user or CIF) is set. */
        fun isLoggedIn(): Boolean = getClientType().let { it != null && it != ClientType.GUEST_USER }

        fun isGuest(): Boolean {
            // A null client type (nothing set yet) does not count as guest.
            return getClientType() === ClientType.GUEST_USER
        }

        /** JWT requests sent to the sign-in service and not answered yet (JwtCallback counts them). */
        private val tokenRequests = java.util.concurrent.atomic.AtomicInteger()

        /** A session token (JWT) request is on its way, so no second one need start. */
        fun isRefreshingToken(): Boolean = tokenRequests.get() > 0

        fun onTokenRequest(sent: Boolean) {
            if (sent) tokenRequests.incrementAndGet() else tokenRequests.decrementAndGet()
        }
    }
}
