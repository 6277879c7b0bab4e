/*
 * Keeps the signed-in customer's data in memory and sends account operations through request
 * objects and a MyAccountManager. After attachListener registers it as an observer,
 * onClientChanged copies the client's customer, preferences and default card number and rebuilds
 * the address cache. invalidate clears that state and turns caching off. Each update method sends
 * its request, then on success asks the manager for the client again and answers its listener
 * after that reload. Address lookups and password changes are passed straight to their services.
 */
package app.customer

import app.account.AccountUpdater
import app.account.AddressRemover
import app.account.AddressUpdater
import app.account.AddressesListener
import app.account.VoidResponseCallback2 as BillingResponseCallback
import app.account.BillingUpdater
import app.account.CheckPassCallback
import app.account.CheckPassRequest
import app.account.ClientCallback
import app.account.EmptyMarker
import app.account.LogoutListener
import app.account.ObjectFailureCallback
import app.account.PersonalDataCallback
import app.account.PreferencesMarker
import app.account.VoidResponseCallback3 as RecycleResponseCallback
import app.account.RemoveBillingDataRequest
import app.account.SimpleResponseCallback2 as SimpleResponseCallback
import app.account.VoidResponseCallback
import addresslookup.AddressCallback
import addresslookup.AddressService
import addresslookup.CityCallback
import addresslookup.CityService
import addresslookup.TokenCallback
import addresslookup.TokenService
import app.auth.AuthRepository
import app.auth.ChangePassCallback
import app.barcode.DateUtils
import app.enrollment.EnrollmentCallbacks as EnrollmentListener
import app.feedback.FeedbackView
import app.repository3.MyAccountManager
import logging.Logger2 as Logger
import app.prefs2.PreferenceStore
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.ClientType
import com.vellarix.crfmobile.model.ClubCard
import com.vellarix.crfmobile.model.MyAccountAddressData
import com.vellarix.crfmobile.model.MyAccountBillingData
import com.vellarix.crfmobile.model.MyAccountPersonalData
import com.vellarix.crfmobile.model.MyAccountPolicies
import com.vellarix.crfmobile.model.PayStatus
import com.vellarix.crfmobile.model.RecycleNowData
import com.vellarix.crfmobile.model.checkout.UserAddressesCache
import com.vellarix.crfmobile.model.client.Client
import com.vellarix.crfmobile.model.client.Customer
import java.util.Date

class CustomerRepository : MyAccountManager.AccountObserver {

    /**
     * Assigned from outside before use. Every server reload and session-token check here goes
     * through it, so reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var mMyAccountManager: MyAccountManager

    /**
     * Request objects assigned from outside. A field left unset throws only when a method that
     * uses it is called.
     */
    lateinit var updateCustomerCall: PreferencesMarker
    lateinit var mUpdatePersonalDataCall: AccountUpdater
    lateinit var mUpdateMyAccountAddressCall: AddressUpdater
    lateinit var mRemoveMyAccountAddressCall: AddressRemover
    lateinit var mUpdateMyAccountBillingCall: BillingUpdater
    lateinit var mRemoveMyAccountBillingCall: RemoveBillingDataRequest
    lateinit var clientCall: EmptyMarker
    lateinit var deydeTokenCall: TokenService
    lateinit var deydeCitiesCall: CityService
    lateinit var deydeAddressCall: AddressService
    lateinit var checkPassCall: CheckPassRequest

    /** Whether the onboarding was finished on this device; its last step records it. */
    fun hasSeenOnboarding(): Boolean = PreferenceStore.get("onboarding_seen", false) as Boolean

    /**
     * Stores true under the same key that hasSeenOnboarding reads; nothing in this class sets it
     * back to false.
     */
    fun setSeenOnboarding() = PreferenceStore.put("onboarding_seen", true)

    /**
     * Replaced by onClientChanged and set to null by invalidate. The profile, email, name and flag
     * getters below read it and fall back when it is null.
     */
    var customer: Customer? = null

    private var locale: String? = null
    var selectedFoodRalriVio: String? = null
    private var _payStatus: PayStatus? = null
    /**
     * Built lazily. The first read after construction or after invalidate creates a PayStatus
     * whose payStatus is NOT_SHOW_PAY, so a read never returns null.
     */
    val payStatus: PayStatus?
        get() {
            if (_payStatus == null) {
                _payStatus = PayStatus()
                _payStatus!!.payStatus = "NOT_SHOW_PAY"
            }
            return _payStatus
        }

    private var segmentations: HashMap<String, String>? = null

    /**
     * Only onClientChanged writes it, using findFidelityCardNumber; invalidate leaves it as it
     * was.
     */
    var fidelityCardNumber: String? = null
        private set

    /**
     * Address snapshot with the time it was taken. cacheAddressesFrom builds it, an address
     * removal marks it dirty, and invalidate discards it.
     */
    private var userAddressesCache: UserAddressesCache? = null
    /**
     * Maximum age in minutes: a snapshot 59 minutes old is served from memory, while one 60
     * minutes old is fetched again.
     */
    private val cacheDurationMinutes = 60
    /**
     * Set to false by invalidate and back to true only by a successful server load in
     * getAddresses. While it is false, every getAddresses call goes to the server.
     */
    private var cacheEnabled = true

    /**
     * Always replaces the whole snapshot and stamps it with the current time, which restarts the
     * 60 minute window and clears any dirty mark.
     */
    private fun cacheAddressesFrom(client: Client) {
        userAddressesCache = UserAddressesCache()
        userAddressesCache?.userAddresses = client.customer.addresses
        userAddressesCache?.date = Date()
    }

    // Cached addresses are reused only while clean, recent enough and caching is enabled
    private fun isAddressCacheValid(cache: UserAddressesCache?) =
        cache != null && !cache.isDirty
                && DateUtils.minutesSince(cache.date) < cacheDurationMinutes && cacheEnabled

    /**
     * Returns the number of the first card flagged defaultCardApp, or else of the first card in
     * the list. For [A not default, B default] it returns B's number; for [A, B] with neither
     * flagged it returns A's. A null or empty list gives null.
     */
    private fun findFidelityCardNumber(cards: List<ClubCard>?): String? {
        if (cards == null || cards.isEmpty()) return null
        val defaultCard = cards.firstOrNull {
            it.defaultCardApp
        }
        return if (defaultCard != null) defaultCard.number else cards[0].number
    }

    val profileId: String?
        get() = customer?.profileId

    /**
     * Answers from the snapshot when isAddressCacheValid passes. Otherwise it loads the client
     * from the server; on success it stores a new snapshot, re-enables caching and hands over the
     * addresses, which are null if the client is null.
     */
    fun getAddresses(callback: AddressesListener) {
        if (isAddressCacheValid(userAddressesCache)) {
            Logger.logger.log("CustomerRepository : Customer Addresses from memory")
            callback.onAddressesLoaded(userAddressesCache?.userAddresses)
            return
        }

        mMyAccountManager.getClient(object : ClientCallback.ClientListener {
            // A failure reaches the listener, an unknown one as OTHER_ERROR, so a caller waiting
            // for addresses is answered.
            override fun onFailure(failureType: FailureType?) {
                Logger.logger.log("CustomerRepository : Customer Addresses from server failure")
                callback.showFailure(failureType ?: FailureType.OTHER_ERROR)
            }

            override fun onClient(client: Client?) {
                Logger.logger.log("CustomerRepository : Customer Addresses from server success")

                // A null client leaves the previous snapshot in place, but caching is still
                // re-enabled below.
                client?.let { cacheAddressesFrom(it) }
                cacheEnabled = true
                callback.onAddressesLoaded(client?.customer?.addresses)
            }
        })
    }

    val isCifRegistered: Boolean
        get() = clientType == ClientType.CIF_REGISTERED

    val isCarrefourEmployee: Boolean
        get() = customer?.carrefourEmployee ?: false

    val isLoggedIn: Boolean
        get() = MyAccountManager.isGuest()

    val isLoggedOut: Boolean
        get() = !MyAccountManager.isGuest()

    val isMkPayUser: Boolean
        get() = customer?.userMKPay ?: false

    /**
     * Registers this object with the manager as its AccountObserver, whose methods here are
     * onClientChanged and invalidate.
     */
    fun attachListener() {
        mMyAccountManager.registerObserver(this)
    }

    /**
     * Sends the address-removal request for addressId. With a null id or no session token it
     * returns at once and never calls the callback. On success it reloads the client, then marks
     * the snapshot dirty so the next getAddresses goes to the server, and then calls
     * onVoidResponse.
     */
    fun updateDeliveryAddress(addressId: String?, callback: VoidResponseCallback.VoidResponseListener) {
        if (addressId == null || mMyAccountManager.getSessionToken() == null) return

        mRemoveMyAccountAddressCall.execute(
            mMyAccountManager.getSessionToken()!!, addressId,
            object : VoidResponseCallback(callback) {
                override fun handleSuccess(responseData: Any?) {
                    mMyAccountManager.getClient(object : FailureAwareClientCallback(callback) {
                        override fun onClient(client: Client?) {
                            userAddressesCache?.isDirty = true
                            callback.onVoidResponse()
                        }
                    })
                }
            })
    }

    /**
     * Sends the billing-removal request, then reloads the client and calls onComplete. Without a
     * session token nothing is sent and the callback is not called.
     */
    fun updateBillingAddress(billingId: String, callback: ObjectFailureCallback.ObjectFailureListener) {
        mMyAccountManager.getSessionToken()?.let { s ->
            mRemoveMyAccountBillingCall.execute(s, billingId, object : ObjectFailureCallback(callback) {
                override fun handleSuccess(responseData: Any?) {
                    mMyAccountManager.getClient(object : FailureAwareClientCallback(callback) {
                        override fun onClient(client: Client?) {
                            callback.onComplete()
                        }
                    })
                }
            })
        }
    }

    /**
     * Copies the customer and its preferences into the fields, recomputes the card number and
     * rebuilds the address snapshot with a fresh timestamp. It does not change cacheEnabled or the
     * pay status.
     */
    override fun onClientChanged(client: Client) {
        Logger.logger.log("CustomerRepository : update")

        customer = client.customer
        locale = client.preferences.locale
        selectedFoodRalriVio = client.preferences.selectedFoodRalriVio
        segmentations = client.preferences.segmentations
        fidelityCardNumber = findFidelityCardNumber(client.customer.fidelityCardList)

        cacheAddressesFrom(client)
    }

    /**
     * Sends the address update. On success it cancels the manager's fetch job before asking for
     * the client. Unlike the shared callback, its failure handler maps a null failure to
     * OTHER_ERROR, so the listener always hears back.
     */
    fun updateAddress(address: MyAccountAddressData?, callback: SimpleResponseCallback.ResponseListener) {
        mUpdateMyAccountAddressCall.updateAddress(address, object : SimpleResponseCallback(callback) {
            override fun handleSuccess(responseData: Any?) {
                mMyAccountManager.cancelFetchJob()

                mMyAccountManager.getClient(object : FailureAwareClientCallback(callback) {
                    override fun onFailure(failureType: FailureType?) {
                        if (failureType != null) {
                            callback.showFailure(failureType)
                        } else {
                            callback.showFailure(FailureType.OTHER_ERROR)
                        }
                    }

                    override fun onClient(client: Client?) {
                        // Writes the new addresses into the existing snapshot without changing its
                        // date or dirty mark. If no snapshot exists, the result is not stored.
                        userAddressesCache?.userAddresses = client?.customer?.addresses
                        callback.onSuccess4()
                    }
                })
            }
        })
    }

    /**
     * Sends the billing update, then reloads the client before calling onAcknowledged. A reload
     * failure reaches the listener only when its type is non-null.
     */
    fun updateBilling(billingData: MyAccountBillingData?, callback: BillingResponseCallback.VoidListener) {
        mUpdateMyAccountBillingCall.updateBillingData(billingData, object : BillingResponseCallback(callback) {
            override fun handleSuccess(responseData: Any?) {
                mMyAccountManager.getClient(object : FailureAwareClientCallback(callback) {
                    override fun onClient(client: Client?) {
                        callback.onAcknowledged()
                    }
                })
            }
        })
    }

    fun removeAccount(processor: PersonalDataCallback) {
        accountId?.let {
            // The security-config call answers with no body; the callback reads only the status.
            @Suppress("UNCHECKED_CAST")
            mUpdatePersonalDataCall.changePassword(it, processor as retrofit2.Callback<Void>)
        }
    }

    /**
     * Sends no enrollment request; it only reloads the client and then signals onEnrollmentDone.
     */
    fun fetchClient(callback: EnrollmentListener) {
        mMyAccountManager.getClient(object : FailureAwareClientCallback(callback) {
            override fun onClient(client: Client?) {
                callback.onEnrollmentDone()
            }
        })
    }

    /**
     * Cancels the manager's fetch job first, then reloads the client and calls onDone once it
     * arrives.
     */
    fun reloadAccount(callback: LogoutListener) {
        mMyAccountManager.cancelFetchJob()
        mMyAccountManager.getClient(object : FailureAwareClientCallback(callback) {
            override fun onClient(client: Client?) {
                callback.onDone()
            }
        })
    }

    /**
     * A null argument does nothing and never calls back. Plain failures go to showFailure, and
     * detailed ones show only their message. On success it cancels the fetch job and reloads the
     * client, then passes on the personal data returned by the update, not data read from the
     * reloaded client.
     */
    fun updatePersonalData(
        completedPersonalData: MyAccountPersonalData?, callback: PersonalDataCallback.PersonalDataListener
    ) {
        if (completedPersonalData != null) {
            mUpdatePersonalDataCall.updatePersonalData(completedPersonalData, object : PersonalDataCallback(callback) {
                override fun handleFailure(failureType: FailureType) {
                    callback.showFailure(failureType)
                }

                override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
                    callback.showMessage(message)
                }

                override fun handleSuccess(accountPersonalData: MyAccountPersonalData?) {
                    mMyAccountManager.cancelFetchJob()
                    mMyAccountManager.getClient(object : FailureAwareClientCallback(callback) {
                        override fun onClient(client: Client?) {
                            callback.onPersonalDataLoaded(accountPersonalData)
                        }
                    })
                }
            })
        }
    }

    /**
     * Unlike updatePersonalData, it sends even a null policies object. It overrides no failure
     * handler, so failures keep PersonalDataCallback's own handling.
     */
    fun updatePolicies(
        completedPersonalData: MyAccountPolicies?,
        callback: PersonalDataCallback.PersonalDataListener
    ) {
        mUpdatePersonalDataCall.updatePolicies(completedPersonalData, object : PersonalDataCallback(callback) {
            override fun handleSuccess(accountPersonalData: MyAccountPersonalData?) {
                mMyAccountManager.cancelFetchJob()

                mMyAccountManager.getClient(object : FailureAwareClientCallback(callback) {
                    override fun onClient(client: Client?) {
                        callback.onPersonalDataLoaded(accountPersonalData)
                    }
                })
            }
        })
    }

    /**
     * Follows the same flow as updatePersonalData. Failures are reported directly, detailed ones
     * by their message only, and success reloads the client before calling onRecycleNowSaved.
     */
    fun recycleNow(recycleNowData: RecycleNowData, callback: customer.CustomerListener) {
        mUpdatePersonalDataCall.updateRecycleNowData(recycleNowData, object : RecycleResponseCallback(callback) {
            override fun handleFailure(failureType: FailureType) {
                callback.showFailure(failureType)
            }

            override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
                callback.showMessage(message)
            }

            override fun handleSuccess(responseData: Any?) {
                mMyAccountManager.getClient(object : FailureAwareClientCallback(callback) {
                    override fun onClient(client: Client?) {
                        callback.onRecycleNowSaved()
                    }
                })
            }
        })
    }

    /**
     * True when there is no snapshot or its address list is null or empty. It reads only the
     * snapshot, so after invalidate it reports empty until addresses are cached again.
     */
    val isAddressListEmpty: Boolean
        get() = userAddressesCache == null || userAddressesCache?.userAddresses?.isNullOrEmpty() ?: true

    /**
     * Passes all arguments unchanged to AuthRepository.
     */
    fun changePassword(oauthToken: String, secret: String, actualPass: String, newPass: String, passProcessor: ChangePassCallback?) {
        AuthRepository.changePassword(oauthToken, secret, actualPass, newPass, passProcessor)
    }

    /**
     * Reads the login token and account uid from PreferenceStore, each defaulting to an empty
     * string when missing, and passes them with both passwords to AuthRepository.
     */
    fun changePasswordWithStoredToken(
        actualPass: String?, newPass: String?, passProcessor: ChangePassCallback?
    ) {
        AuthRepository.changePasswordWithLoginToken(
            actualPass,
            newPass,
            PreferenceStore.getTypedValue("login_token", "") as String,
            PreferenceStore.getTypedValue("account_uid", "") as String,
            passProcessor
        )
    }

    /**
     * Without a session token nothing is sent and the listener is not called. Otherwise the token
     * is sent with a CheckPassCallback wrapping the listener.
     */
    fun updateCheckPass(callback: CheckPassCallback.CheckPassListener) {
        mMyAccountManager.getSessionToken()?.let { s ->
            checkPassCall.execute(s, CheckPassCallback(callback))
        }
    }

    /**
     * Empty string when no customer is loaded.
     */
    val email: String
        get() = customer?.email ?: ""

    /**
     * Returns the manager's session token, or an empty string when it has none, so it never
     * returns null.
     */
    val accountId: String?
        get(): String? {
            return if (mMyAccountManager.getSessionToken() != null) mMyAccountManager.getSessionToken() else ""
        }

    /**
     * Clears the customer, pay status, segmentations and snapshot and disables caching, so
     * getAddresses goes to the server until one load succeeds. Locale, the selected food value and
     * the card number keep their last values.
     */
    override fun invalidate() {
        Logger.logger.log("CustomerRepository : invalidate")

        customer = null
        _payStatus = null
        segmentations = null
        cacheEnabled = false
        userAddressesCache = null
    }

    /**
     * Falls back in order: first the loaded customer's name, then the name on the manager's
     * client, then an empty string when neither exists. A manager client whose name is null
     * returns that null.
     */
    val name: String?
        get() {
            if (customer != null) {
                if (customer!!.name != null) {
                    return customer!!.name
                }
            }
            if (MyAccountManager.getClient() != null) {
                return MyAccountManager.getClient()!!.customer.name
            }
            return ""
        }

    val clientSegmentation: Customer.SpecialClientSegmentationsType?
        get() {
            if (customer != null) {
                return customer!!.clientSegmentation
            }
            return null
        }

    val surname: String
        get() {
            if (customer != null) {
                return customer!!.surname
            }
            return ""
        }

    /**
     * Read from the manager on each call rather than from the cached customer; isCifRegistered
     * compares against it.
     */
    val clientType: ClientType?
        get() = MyAccountManager.getClientType()

    /**
     * These lookup calls forward their arguments unchanged to the assigned services, and the
     * callback receives the results directly.
     */
    fun searchCities(text: String, callback: CityCallback) {
        deydeCitiesCall.fetchCities(text, callback)
    }

    fun searchCitiesByPostalCode(text: String, postalCode: String, callback: CityCallback) {
        deydeCitiesCall.fetchCitiesByPostalCode(text, postalCode, callback)
    }

    fun fetchToken(callback: TokenCallback) {
        deydeTokenCall.fetchToken(callback)
    }

    fun searchAddress(
        text: String,
        postalCode: String,
        code: String?,
        callback: AddressCallback
    ) {
        deydeAddressCall.searchAddress(text, postalCode, code, callback)
    }

    // Reports non-null client loading failures to the given view
    private abstract class FailureAwareClientCallback(private val mCallback: FeedbackView) : ClientCallback.ClientListener {
        /**
         * Null failure types are ignored here; updateAddress overrides this to report them as
         * OTHER_ERROR.
         */
        override fun onFailure(failureType: FailureType?) {
            if (failureType != null) {
                mCallback.showFailure(failureType)
            }
        }
    }
}
