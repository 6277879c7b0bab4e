/*
 * Runs the registration step. On attach it either tells the view to submit its code or, when there
 * is no view, sends the orchestrator back to LOGIN. startRegistration checks for a stored GLT
 * cookie and a gmid preference. It calls handleUnknown() when both are non-empty and
 * handleUnknownFailure(OTHER_ERROR) otherwise, and it logs an AppsFlyer registration event in
 * either case. The registration web URL is read from remote config.
 */
package login.presenter

import android.content.Context
import app.base.BaseView
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import logging.Logger2 as Logger
import app.obneno.PreferenceStore
import app.obneno.StorageKey
import app.session.AppSession
import app.prefs2.PreferenceStore as AppPreferences
import analytics6.AppsFlyerEvents
import com.vellarix.crfmobile.base.net.error.FailureType
import login.model.LoginData
import login.presenter.BaseLoginPresenter.Orchestrator
import login.view.contract.VerificationView

class RegisterPresenter(
    private val remoteConfig: RemoteConfig,
    private val preferences: PreferenceStore
) : LoginPresenter<VerificationView>() {

    /**
     * With no view, currentStep REGISTER and next LOGIN are set on the orchestrator's data, which
     * is then navigated with the flag true. With neither a view nor an orchestrator, nothing
     * happens.
     */
    private fun showRegisterStep() {
        val view = getView()
        if (view != null) {
            view.hideLoading()
            view.submitCode()
        } else if (orchestrator != null) {
            orchestrator!!.getLoginData().currentStep = "REGISTER"
            orchestrator!!.getLoginData().next = "LOGIN"
            orchestrator!!.navigate(orchestrator!!.getLoginData(), true)
        }
    }

    override fun onAttachStep(stepPresenter: BaseLoginPresenter<out BaseView>) {}

    override fun attachOrchestrator(orchestrator: Orchestrator?) {
        super.attachOrchestrator(orchestrator)
        showRegisterStep()
    }

    fun navigateToLogin() {
        // A fresh LoginData is used, so no field of the current flow data is carried into the
        // login step.
        val loginData = LoginData()
        loginData.currentStep = "LOGIN"
        loginData.next = "LOGIN"
        orchestrator?.navigate(loginData, true)
    }

    fun getRegisterUrl(): String {
        return remoteConfig.getString(RemoteConfigKey.URL_WEB_REGISTER.remoteName)
    }

    fun startRegistration(context: Context) {
        val tokenGlt = preferences.getString(StorageKey.REGISTER_GLT_COOKIE.value)
        // The cast throws ClassCastException if the stored gmid value is not a String.
        val gmid = AppPreferences.getValue("gmid", "") as String
        // Runs before the check, so the logout flag is cleared even when registration then fails.
        AppPreferences.setLogoutUser(false)
        // Logs only whether the token exists, never its value.
        Logger.log(TAG, "token present: ${tokenGlt.isNotEmpty()}, gmid: $gmid")
        if (tokenGlt.isNotEmpty() && gmid.isNotEmpty()) {
            handleUnknown()
        } else {
            handleUnknownFailure(FailureType.OTHER_ERROR)
        }
        AppsFlyerEvents.logRegistration(context)
    }

    companion object {
        private const val TAG = "RegisterPresenter"
    }
}
