/*
 * Decides how a login starts and loads account data afterward. autoLogin tries a stored login
 * token first. Failing that, it tries a stored mail with a password decrypted through
 * BlowfishCrypto. It falls back to the presenter's step-driven manual flow after a logout or when
 * neither credential exists. loadAccountData and sendContactKey later use a MyAccountManager to
 * fetch the client and register a marketing contact key.
 */
package login2

import app.account.ClientCallback
import app.enums.LoginType
import app.engage.MarketingCloudManager
import app.base.BaseView
import app.prefs2.PreferenceStore
import app.repository3.MyAccountManager
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.base.net.error.FailureType
import login.model.LoginData
import login.presenter.BaseLoginPresenter
import logging.Logger2
import security.BlowfishCrypto
import java.security.GeneralSecurityException
import java.util.Calendar

class AutoLoginManager(private val presenter: BaseLoginPresenter<out BaseView>) {

    /**
     * Becomes true once autoLogin gets past the logout check, even if it then falls back to manual
     * login.
     */
    var autoLoginAttempted: Boolean = false

    /**
     * Sets currentStep to INITIAL and next to LOGIN, so orchestrateNextStep starts the manual flow
     * from the beginning.
     */
    private fun startLogin(loginData: LoginData) {
        loginData.currentStep = "INITIAL"
        loginData.next = "LOGIN"
        presenter.orchestrateNextStep(loginData, false)
    }

    fun autoLogin(loginData: LoginData) {
        Logger2.log("AutoLogin")
        val preferenceStore = PreferenceStore
        // After an explicit logout no stored credential is tried and autoLoginAttempted is left
        // unchanged.
        if (preferenceStore.isLogoutUser()) {
            startLogin(loginData)
            return
        }
        autoLoginAttempted = true
        val loginToken = preferenceStore.getTypedValue("login_token", "") as String
        // A non-empty stored token wins over stored mail and password, which are then never read.
        if (loginToken.length > 0) {
            presenter.step = LoginType.AUTOLOGIN
            presenter.loginWithToken()
            return
        }
        val userMail = preferenceStore.getTypedValue("user_mail", "") as String
        if (userMail.length > 0) {
            val userPass = preferenceStore.getUserPass()
            // A null or empty password falls through
            // to manual login.
            if (userPass != null && userPass.length > 0) {
                Logger2.log("Auto login")
                // Logs the milliseconds elapsed since the application's recorded start time.
                Logger2.timing(
                    "\"APP TIMING:\" Auto login " +
                        (Calendar.getInstance().timeInMillis - MainApplication.requireInstance.startTime)
                )
                presenter.step = LoginType.AUTOLOGIN
                try {
                    presenter.onCredentials(
                        preferenceStore.getTypedValue("user_mail", "") as String,
                        BlowfishCrypto.decrypt(preferenceStore.getUserPass()!!)
                    )
                } catch (exc: GeneralSecurityException) {
                    // A decryption failure shows a generic error and returns instead of falling
                    // back to manual login.
                    presenter.showFailure(FailureType.OTHER_ERROR)
                }
                return
            }
        }
        startLogin(loginData)
    }

    fun loadAccountData(mMyAccountManager: MyAccountManager, callback: ClientCallback.ClientListener) {
        // Observers are invalidated and the marketing service started before the client request is
        // made.
        mMyAccountManager.invalidateObservers()
        MarketingCloudManager().startService()
        mMyAccountManager.getClient(callback)
    }

    fun sendContactKey(contactKey: String?, mMyAccountManager: MyAccountManager) {
        var key = contactKey
        if (key == null || key.isEmpty()) {
            // A null or empty key is replaced by the session token. Any exception from
            // registration is swallowed, including the one thrown when that token is also null and
            // reaches !!.
            key = mMyAccountManager.getSessionToken()
        }
        try {
            MarketingCloudManager().registerContactKey(key!!)
        } catch (ignored: Exception) {
        }
    }
}
