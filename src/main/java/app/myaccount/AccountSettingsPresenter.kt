/*
 * Presents the account settings screen: each action shows loading on the view and hands the work
 * to the customer repository with this presenter as callback, and each callback ends in onFinished
 * on the view. The resetPassword flag is shared between startPasswordReset and
 * onPersonalDataLoaded, so the next personal-data result after a reset start is absorbed instead
 * of finishing the view. Password changes use the current SDK session when it has both a token and
 * a secret, otherwise the repository's stored-token path.
 */
package app.myaccount

import app.account.LogoutListener
import app.account.PersonalDataCallback
import app.account.VoidResponseCallback2
import app.auth.ChangePassCallback
import presenter.BasePresenter
import app.base.BaseView
import app.customer.CustomerRepository
import app.repository3.SessionStore
import com.gigya.android.sdk.session.SessionInfo
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.BillingData
import com.vellarix.crfmobile.model.MyAccountBillingData
import com.vellarix.crfmobile.model.MyAccountPersonalData
import com.vellarix.crfmobile.model.client.Customer
import session.GigyaRepository
import session5.SessionTokenProvider

class AccountSettingsPresenter(
  private val gigyaRepository: GigyaRepository,
  private val getCacheSessionTokenUseCase: SessionTokenProvider,
  private val mCustomerRepository: CustomerRepository,
  private val mJsessionRepository: SessionStore
) : BasePresenter<AccountSettingsPresenter.View>(),
    LogoutListener,
    PersonalDataCallback.PersonalDataListener,
    VoidResponseCallback2.VoidListener {

    /**
     * Filled only by loadCustomer; readable from outside but set only here.
     */
    var customer: Customer? = null
        private set

    override fun onPersonalDataLoaded(accountPersonalData: MyAccountPersonalData?) {
        // After startPasswordReset the first result only clears the flag and leaves the view open;
        // later results finish it.
        if (!resetPassword) {
            view?.onFinished()
        } else {
            resetPassword = false
        }
    }

    override fun onDone() {
        view?.onFinished()
    }

    override fun onAcknowledged() {
        view?.onFinished()
    }

    private var resetPassword: Boolean = false

    fun requestAccountDeletion() {
        view?.showLoading()
        mCustomerRepository.reloadAccount(this)
    }

    fun updateBillingData(billingData: BillingData?) {
        val billingDataRequest = MyAccountBillingData()
        billingDataRequest.clientId = mCustomerRepository.accountId.toString()
        billingDataRequest.billingData = billingData
        view?.showLoading()
        mCustomerRepository.updateBilling(
            billingData = billingDataRequest,
            callback = this
        )
    }

    fun loadCustomer() {
        view?.showLoading()
        // Throws if the repository has no customer; the field is set before onCustomerLoaded so
        // the view can read it in that callback.
        this.customer = mCustomerRepository.customer!!
        view?.onCustomerLoaded()

    }

    fun updatePersonalData(personalData: MyAccountPersonalData) {
        personalData.clientId = mCustomerRepository.accountId.toString()
        view?.showLoading()
        mCustomerRepository.updatePersonalData(personalData, this)
    }

    /**
     * Read once on first access and kept for the presenter's lifetime; a null token becomes an
     * empty string.
     */
    val sessionToken: String by lazy {
        getCacheSessionTokenUseCase.getSessionToken() ?: ""
    }

    // A session whose secret or token is null or an empty string is treated as no session
    private val sessionInfo: SessionInfo? by lazy {
        // Evaluated once, on first use in changePassword, so later session changes are not seen.
        if (gigyaRepository.getCurrentInstance().session?.sessionSecret.isNullOrEmpty() || gigyaRepository.getCurrentInstance().session?.sessionToken.isNullOrEmpty()) {
            null
        } else {
            gigyaRepository.getCurrentInstance().session
        }
    }

    fun changePassword(actualPass: String, newPass: String, callback: ChangePassCallback?) {
        val info = sessionInfo
        if (info != null) {
            // The non-null assertions below rely on the null-or-empty check in sessionInfo.
            val (token, sessionSecret) = info.sessionToken to info.sessionSecret
            mCustomerRepository.changePassword(
                token!!,
                sessionSecret!!,
                actualPass,
                newPass,
                callback
            )
        } else {
            mCustomerRepository.changePasswordWithStoredToken(
                actualPass,
                newPass,
                callback
            )
        }
    }

    fun startPasswordReset() {
        resetPassword = true
        mCustomerRepository.removeAccount(PersonalDataCallback(this))
    }

    /**
     * The super<BasePresenter> qualifier selects the BasePresenter implementation among this
     * class's supertypes.
     */
    override fun showMessage(message: String) = super<BasePresenter>.showMessage(message)

    override fun showFailure(failureType: FailureType) = super<BasePresenter>.showFailure(failureType)

    companion object

    interface View : BaseView {
        fun onFinished()
        fun onCustomerLoaded()
    }

}
