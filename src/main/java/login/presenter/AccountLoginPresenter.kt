/*
 * Finishes a login from saved credentials, and records policy acceptance for the signed-in user.
 * loadSavedCredentials must run first because it sets the lateinit email and password. login then
 * copies them into the orchestrator's LoginData and navigates to "LOGIN". startLogin sends the
 * accepted-policies update with this presenter as the listener, and the reply either updates the
 * privacy-policy screen or goes home. clearSession wipes cookies, stored login data and cached
 * account state.
 */
package login.presenter

import android.content.Context
import app.account.PersonalDataCallback.PersonalDataListener
import app.barcode.AppUtils
import app.base.BaseView
import app.prefs2.PreferenceStore
import com.vellarix.crfmobile.login.view.PrivacyPolicyFragment
import login.view.contract.BaseLoginView
import com.vellarix.crfmobile.model.MyAccountPersonalData
import com.vellarix.crfmobile.model.MyAccountPolicies
import security.BlowfishCrypto
import java.security.GeneralSecurityException

class AccountLoginPresenter : LoginPresenter<BaseLoginView>(),
    PersonalDataListener {

    /**
     * Set only by loadSavedCredentials; calling login before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mUserEmail: String
    private lateinit var mUserPassword: String
    /**
     * Also decides whether clearLoginData drops the email and whether login skips password
     * decryption.
     */
    private var removeEmail = false
    private var fromPreference = false
    private var fromChangePass = false

    override fun onPersonalDataLoaded(accountPersonalData: MyAccountPersonalData?) {
        // Stays on the privacy-policy screen only when the flow started from preferences and not
        // from a password change; the view must then be a PrivacyPolicyFragment, or the cast
        // throws.
        if (fromPreference && !fromChangePass) {
            (view as PrivacyPolicyFragment).onPoliciesAccepted()
            (view as PrivacyPolicyFragment).setEnabledState(false)
        } else {
            PreferenceStore.instance.setLogoutUser(false)
            navigateHome()
        }

        // Runs in both branches, closing the loading state opened by startLogin.
        view?.hideLoading()
    }

    private fun navigateHome() {
        this.orchestrator?.let {
            // Rereads the shared LoginData before setting next; with no orchestrator nothing
            // happens.
            this.loginData = it.getLoginData()
            this.loginData.next = "HOME"
            this.orchestrator?.navigate(this.loginData, false)
        }
    }

    override fun onAttachStep(stepPresenter: BaseLoginPresenter<out BaseView>) {
    }

    fun clearSession(context: Context) {
        AppUtils.clearCookies(context)
        PreferenceStore.instance.clearLoginData(removeEmail)
        mCustomerRepository.invalidate()
        mMyAccountManager.clearAll()
    }

    fun login() {
        this.orchestrator?.let {
            this.loginData = it.getLoginData()
        }
        loginData.userEmail = mUserEmail
        // With removeEmail set, userPassword keeps whatever value the orchestrator's LoginData
        // already had.
        if (!removeEmail) {
            try {
                loginData.userPassword = BlowfishCrypto.decrypt(mUserPassword)
            } catch (e: GeneralSecurityException) {
                // On a decryption failure the error is only printed, and navigation still goes
                // ahead with the previous password value.
                e.printStackTrace()
            }
        }
        this.loginData.next = "LOGIN"
        this.orchestrator?.navigate(loginData, true)
    }

    fun loadSavedCredentials(removeEmail: Boolean) {
        this.removeEmail = removeEmail
        mUserEmail =
            PreferenceStore.instance.getTypedValue("user_mail", "") as String
        // Throws NullPointerException when no password is stored.
        mUserPassword = PreferenceStore.instance.getUserPass()!!
    }

    fun startLogin(fromPreference: Boolean, fromChangePass: Boolean) {
        this.fromPreference = fromPreference
        this.fromChangePass = fromChangePass
        view?.showLoading()
        val policies = MyAccountPolicies()
        policies.clientId = localCache.getString("USER_ID")
        policies.acceptedCustomerPolicies = true
        mCustomerRepository.updatePolicies(policies, this)
    }


}
