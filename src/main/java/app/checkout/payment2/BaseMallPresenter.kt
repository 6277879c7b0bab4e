/*
 * Collects the signed-in client's account data, picks which mall a checkout screen works with,
 * asks the mall repository for that mall's data and lets the subclass refresh its view. Data flows
 * from subscribeUpdates through the account manager into onClient, which stores the client's cards
 * and settings and reports status 10. A subclass reports status 1 or sets the location flag, and
 * once both are in, resolveMallSelection picks a mall by priority and calls loadMallData. The
 * repository answers in onAlsavikLoaded, which reloads the view once the client is known. The
 * three lateinit managers must be assigned before any of these calls.
 */
package app.checkout.payment2

import app.account.ClientCallback
import app.account.AlsavikCallback
import app.base.BaseView
import app.location.LocationManager2
import presenter.BasePresenter2
import app.repository3.AlsavikRepository
import app.repository3.MyAccountManager
import app.prefs2.PreferenceStore
import app.session.AppSession
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.CPayData
import com.vellarix.crfmobile.model.Card
import com.vellarix.crfmobile.model.ClubCard
import com.vellarix.crfmobile.model.Alsavik
import com.vellarix.crfmobile.model.LastTransaction
import com.vellarix.crfmobile.model.SecurityConfiguration
import com.vellarix.crfmobile.model.client.Client
import com.vellarix.crfmobile.model.client.Customer
import com.vellarix.crfmobile.model.malls.Mall

abstract class BaseMallPresenter<T : BaseView> : BasePresenter2<T>(),
    ClientCallback.ClientListener,
    AlsavikCallback.AlsavikListener {

    lateinit var mLocationManager: LocationManager2
    lateinit var mMyAccountManager: MyAccountManager
    lateinit var mAlsavikRepository: AlsavikRepository

    /**
     * Mall chosen by the last selection; loadMallData and the pending load after onClient both
     * read its id.
     */
    private var currentMall: Mall? = null
    private var alsavik: Alsavik? = null
    private var client: Client? = null
    private var customer: Customer? = null
    private var creditCards: List<Card>? = null
    private var bravoTro: List<ClubCard>? = null
    private var fidelityBindedCards: List<ClubCard>? = null

    private var gasStationMall: Mall? = null
    private var favouriteMall: Mall? = null

    private var cPayData: CPayData? = null
    private var securityConfiguration: SecurityConfiguration? = null
    private var lastTransaction: LastTransaction? = null

    /**
     * Set once the located mall has been taken, so later selections on that path only reload the
     * view.
     */
    private var locationMallSet = false
    private var clientLoaded = false
    /**
     * Toggles on each selection: it is set when a load is requested and cleared on the next
     * selection, which reloads instead of loading again.
     */
    private var mallRequested = false
    private var locationReady = false
    private var clientFetched = false
    /**
     * Asks onClient to load the current mall's data once, after the client arrives.
     */
    private var mallPending = false

    private var hasUpdateCardCallback = false

    abstract fun reloadView()
    abstract fun isMallReady(): Boolean

    open fun loadMallData(mallId: String) {
        mAlsavikRepository.loadAlsavik(mallId, this)
    }

    /**
     * Branches are tried in order: the gas-station path when the subclass reports the mall ready,
     * the located mall, the stored favourite, the client's saved favourite, a located mall not yet
     * confirmed, the session's pending mall, and otherwise a plain reload. Each branch that finds
     * a mall stores it as currentMall and, following the mallRequested toggle, loads it or
     * reloads. Example: with a favourite set, the first call loads its data, the second only
     * reloads the view, and a third loads again.
     */
    fun resolveMallSelection() {
        when {
            isMallReady() -> {
                resolveLocationMall()
            }
            mLocationManager.isMallLocated() -> {
                currentMall = mLocationManager.getLocatedMall()
                if (!locationMallSet) {
                    locationMallSet = true
                    if (!mallRequested) {
                        mallRequested = true
                        // Relies on getLocatedMall() being non-null whenever isMallLocated() is
                        // true; otherwise the !! throws.
                        loadMallData(mLocationManager.getLocatedMall()!!.mallId)
                    } else {
                        mallRequested = false
                        reloadView()
                    }
                } else {
                    // Once the located mall has been taken, further calls reload without touching
                    // mallRequested.
                    reloadView()
                }
            }

            favouriteMall != null -> {
                currentMall = favouriteMall
                if (!mallRequested) {
                    mallRequested = true
                    loadMallData(favouriteMall!!.mallId)
                } else {
                    mallRequested = false
                    reloadView()
                }
            }

            client?.preferences?.favouriteMall != null -> {
                currentMall = client?.preferences?.favouriteMall
                // The saved favourite is copied into favouriteMall, so the branch above handles it
                // on later calls.
                favouriteMall = client?.preferences?.favouriteMall
                if (!mallRequested) {
                    mallRequested = true
                    loadMallData(client?.preferences?.favouriteMall!!.mallId)
                } else {
                    mallRequested = false
                    reloadView()
                }
            }

            !mLocationManager.isMallLocated() && mLocationManager.getLocatedMall() != null -> {
                mLocationManager.getLocatedMall()?.let { mall ->
                    currentMall = mall
                    // Records what the manager reports at this moment, so the located-mall branch
                    // may take over on a later call.
                    locationMallSet = mLocationManager.isMallLocated()
                    if (!mallRequested) {
                        mallRequested = true
                        loadMallData(mall.mallId)
                    } else {
                        mallRequested = false
                        reloadView()
                    }
                }
            }

            AppSession.getInstance().getPendingMall() != null -> {
                AppSession.getInstance().getPendingMall()?.let { mall ->
                    currentMall = mall

                    if (!mallRequested) {
                        mallRequested = true
                        loadMallData(mall.mallId)
                    } else {
                        mallRequested = false
                        reloadView()
                    }

                }
            }

            else -> {
                reloadView()
            }
        }
    }

    /**
     * There are three cases. A gas station located now wins and is marked as the location mall.
     * With none stored yet, the client's favourite gas station becomes both the gas-station and
     * the favourite mall, or the view just reloads when there is none. Otherwise the stored gas
     * station is reused as favourite and current mall. If a gas station is reported located but
     * getLocatedGasStation returns null, nothing happens at all.
     */
    private fun resolveLocationMall(){
        if (mLocationManager.isGasStationLocated()) {
            mLocationManager.getLocatedGasStation()?.let { mall ->
                gasStationMall = mall
                currentMall = mall
                locationMallSet = true
                if (!mallRequested) {
                    mallRequested = true
                    loadMallData(mall.mallId)
                } else {
                    mallRequested = false
                    reloadView()
                }
            }
        } else if (gasStationMall == null) {
            if (client?.preferences?.favouriteGasStationInfo != null) {
                gasStationMall = client?.preferences?.favouriteGasStationInfo
                favouriteMall = gasStationMall
                currentMall = favouriteMall
                if (!mallRequested) {
                    mallRequested = true
                    loadMallData(client?.preferences?.favouriteGasStationInfo!!.mallId)
                } else {
                    mallRequested = false
                    reloadView()
                }
            } else {
                reloadView()
            }
        } else {
            favouriteMall = gasStationMall
            currentMall = favouriteMall
            if (!mallRequested) {
                mallRequested = true
                loadMallData(gasStationMall!!.mallId)
            } else {
                mallRequested = false
                reloadView()
            }
        }
    }

    // Status 1 marks the view side as ready, status 10 a loaded client; both are needed to pick a mall.
    fun handleStatus(status: Int) {
        when (status) {
            1 -> locationReady = true
            10 -> clientFetched = true
        }
        // Both flags stay set after a selection, so every later call, whatever its status, runs
        // the selection again until resetFlags clears clientFetched.
        if (locationReady && clientFetched) {
            resolveMallSelection()
        }
    }

    private fun storeFingerprintConfig(config: SecurityConfiguration?){
        config?.let {
            // Saves the fingerprint setting under a fixed key, or false when the client sent no
            // security configuration.
            PreferenceStore.instance.putValue("securityFingerPrint", it.fingerPrintConfig)
        } ?: run {
            PreferenceStore.instance.putValue("securityFingerPrint", false)
        }
    }

    fun setFavouriteMall(mall: Mall?) {
        favouriteMall = mall
    }

    fun setGasStationMall(mall: Mall?) {
        gasStationMall = mall
    }

    fun setFidelityBindedCards(cards: List<ClubCard>?) {
        fidelityBindedCards = cards
    }

    fun setMallRequested(requested: Boolean) {
        mallRequested = requested
    }

    fun setLocationReady(ready: Boolean) {
        locationReady = ready
    }

    fun setCurrentMall(mall: Mall?) {
        currentMall = mall
    }

    fun setMallPending(pending: Boolean) {
        mallPending = pending
    }

    /**
     * Leaves locationReady set, so only a new status 10 is needed before the next selection runs.
     */
    fun resetFlags(){
        clientFetched = false
        mallRequested = false
    }

    fun refreshMyAccount(){
        // Only cancels the account manager's fetch job; subscribeUpdates is what requests the
        // client again.
        mMyAccountManager.cancelFetchJob()
    }

    fun setCPayData(data: CPayData?) {
        cPayData = data
    }

    fun getCustomer(): Customer? = customer
    fun getCreditCards(): List<Card>? = creditCards
    fun getFidelityBindedCards(): List<ClubCard>? = fidelityBindedCards
    fun getBravoTro():  List<ClubCard>?= bravoTro
    fun getFavouriteMall(): Mall? = favouriteMall
    fun getGasStationMall(): Mall? = gasStationMall
    fun getAlsavik(): Alsavik? = alsavik
    fun getCurrentMall(): Mall? = currentMall
    fun isLocationMallSet(): Boolean = locationMallSet
    fun getCPayData(): CPayData? = cPayData
    fun getLastTransaction(): LastTransaction? = lastTransaction
    fun getSecurityConfiguration(): SecurityConfiguration? = securityConfiguration

    fun subscribeUpdates() {
        mMyAccountManager.getClient(this)
    }

    /**
     * A null client shows the generic failure and skips status 10; the pending-mall step below
     * runs either way.
     */
    override fun onClient(client: Client?) {
        client?.let {
            clientLoaded = true
            this.client = it
            this.customer = it.customer
            this.creditCards = it.customer.creditCardList
            this.bravoTro = it.customer.fidelityCardList
            this.fidelityBindedCards = it.customer.fidelityCardBindedList
            this.securityConfiguration = it.preferences.securityInfoEntity
            this.lastTransaction = it.preferences.lastTransactionInfo
            storeFingerprintConfig(securityConfiguration)

            // The update-card callback is never assigned, so this path fails like an unset lateinit.
            if (hasUpdateCardCallback) {
                throw UninitializedPropertyAccessException("lateinit property updateCardCallback has not been initialized")
            }
            handleStatus(10)
        } ?: showFailure(FailureType.OTHER_ERROR)

        // Runs after handleStatus(10), so it can request the same mall's data again after the
        // selection already did. The flag is cleared even when there is no mall id.
        if (mallPending) {
            currentMall?.mallId?.let {
                loadMallData(it)
            }
            mallPending = false
        }
    }

    override fun onFailure(failureType: FailureType?) {
        // A null failure type is ignored.
        failureType?.let { showFailure(it) }
    }

    override fun onAlsavikLoaded(alsavik: Alsavik) {
        this.alsavik = alsavik
        // Alsavik arriving before the client is kept but the view is not reloaded until a
        // later trigger.
        if (clientLoaded) {
            reloadView()
        }
    }

    /**
     * No-op defaults; subclasses override them to forward to their view.
     */
    override fun showMessage(message: String) {}
    override fun showFailure(failureType: FailureType) {}
}
