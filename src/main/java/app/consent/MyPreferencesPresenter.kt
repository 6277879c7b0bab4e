/*
 * Loads a user's preferences and passes them to the view once the app configuration, and in some
 * cases the client record, are known. fetchPreferences derives a token from the cached session
 * token and asks ConsentApi for the preferences; onPreferencesReceived stores the response and
 * then fetches the configuration. When the configuration carries organizationScreenPolicies,
 * onConfigLoaded sets showScreenPolicies and fetches the client, so the display happens in
 * onClient or onFailure. Otherwise it displays at once, as onConfigUnavailable does. Every display
 * path first checks that preferencesResponse is initialized.
 */
package app.consent

import app.account.ClientCallback
import app.account.PreferencesListener
import app.barcode.AppUtils
import app.base.BaseView
import presenter.BasePresenter2
import app.repository3.ConfigAppRepository
import app.customer.CustomerRepository
import app.repository3.MyAccountManager
import app.session2.InitialConfigCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.MyPreferences
import com.vellarix.crfmobile.model.MyPreferencesTableModel
import com.vellarix.crfmobile.model.Preferences
import com.vellarix.crfmobile.model.client.Client
import com.vellarix.crfmobile.model.config.InitialAppConfig
import com.vellarix.crfmobile.model.consent.PreferencesResponse
import consent3.ConsentApi
import consent3.PreferencesProcessor
import session5.SessionTokenProvider

class MyPreferencesPresenter constructor(
    private val customerRepository: CustomerRepository,
    private val myAccountManager: MyAccountManager,
    private val consentCalls: ConsentApi,
    private val configAppRepository: ConfigAppRepository,
    private val cacheSessionTokenUseCase: SessionTokenProvider
    ):
    BasePresenter2<MyPreferencesPresenter.MyPreferencesView>(),
    PreferencesListener,
    PreferencesProcessor.PreferencesCallback,
    InitialConfigCallback.ConfigListener, ClientCallback.ClientListener {
    /**
     * Maps each category's order to its category and is rebuilt by onPreferencesLoaded while the
     * view is active. Entries keep insertion order (interests, communications, ecommerce), not key
     * order. Two categories with the same order leave only the later one.
     */
    lateinit var mSortedCategoryMap: MutableMap<Int, MyPreferencesTableModel.PreferenceCategory>
    /**
     * Set only in onPreferencesReceived; the display paths check isInitialized and show nothing
     * while it is unset.
     */
    lateinit var preferencesResponse: PreferencesResponse
    private var token:String? = null
    /**
     * Becomes true once a configuration with screen policies is loaded and is never set back to
     * false here.
     */
    private var showScreenPolicies = false

    fun loadPreferences() {
        fetchPreferences()
    }

    fun fetchPreferences() {
        // The token is derived once. With no session token, no request is made, so no callback
        // follows.
        if (this.token == null){
            if (cacheSessionTokenUseCase.getSessionToken() != null){
                token = AppUtils.decodeGoldenRecord(cacheSessionTokenUseCase.getSessionToken()!!)
            }
        }
        token?.let { consentCalls.fetchPreferences(it, PreferencesProcessor(this)) }
    }



    override fun onPreferencesLoaded(
        myPreferences: MyPreferences,
        mUserPreferences: Preferences
    ) {
        // Skipped while the view is inactive, so the map keeps its previous contents or stays
        // uninitialized.
        if (getView().isActive()) {
            mSortedCategoryMap = LinkedHashMap()
            if (myPreferences.interests != null) mSortedCategoryMap[myPreferences.interests?.order!!] =
                MyPreferencesTableModel.PreferenceCategory.INTEREST
            if (myPreferences.communications != null) mSortedCategoryMap[myPreferences.communications?.order!!] =
                MyPreferencesTableModel.PreferenceCategory.COMMUNICATION
            if (myPreferences.ecommercePreferences != null) mSortedCategoryMap[myPreferences.ecommercePreferences?.order!!] =
                MyPreferencesTableModel.PreferenceCategory.ECOMMERCE
        }
    }

    override fun onFailure(failureType: FailureType?) {
        // Uses the customer's showNewPreferences flag and shows nothing when there is no customer,
        // whereas onClient falls back to false.
        if (this::preferencesResponse.isInitialized) {
            customerRepository.customer?.let {
                getView().showPreferences(
                    preferencesResponse, this.showScreenPolicies, it.showNewPreferences
                )
            }
        }
        return
    }

    override fun onClient(client: Client?) {
        // A missing customer counts as showNewPreferences false.
        val showNewPreferences = customerRepository.customer?.showNewPreferences ?: false
        // The preferences are shown whether or not a client was found.
        if (this::preferencesResponse.isInitialized) {
            getView().showPreferences(
                preferencesResponse, this.showScreenPolicies, showNewPreferences
            )
        }
        return
    }
    fun onPreferencesFailure(failureType: FailureType) {
        // Not an override; it passes the failure straight to the view.
        getView().showFailure(failureType)
    }

    override fun onConfigLoaded(response: InitialAppConfig?) {
        if (response != null && response.organizationScreenPolicies != null){
            this.showScreenPolicies = true
        }
        // Only the policies path waits for the client; the other path shows the preferences with
        // showNewPreferences false.
        if (this.showScreenPolicies){
            myAccountManager.getClient(this)
        } else {
            if (this::preferencesResponse.isInitialized){
                getView().showPreferences(preferencesResponse, this.showScreenPolicies, false)
            }
   
        }
    }

    override fun onConfigUnavailable() {
        if (this::preferencesResponse.isInitialized){
            getView().showPreferences(preferencesResponse, this.showScreenPolicies, false)
        }
    }


    override fun onPreferencesReceived(response: PreferencesResponse) {
        // The response is kept so that the configuration and client callbacks that follow can show
        // it.
        this.preferencesResponse = response
        configAppRepository.fetchConfig(this)
        return
    }

    override fun showMessage(message: String) = super<BasePresenter2>.showMessage(message)

    override fun showFailure(failureType: FailureType) = super<BasePresenter2>.showFailure(failureType)

    /**
     * showPreferences receives the stored response, the showScreenPolicies flag as
     * newPreferencesActive, and the customer's new-preferences flag.
     */
    interface MyPreferencesView : BaseView {
        fun showPreferences(response: PreferencesResponse, newPreferencesActive: Boolean,
                            showNewPreferences: Boolean
        )
    }
}
