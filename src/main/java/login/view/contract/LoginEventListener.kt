package login.view.contract

import com.vellarix.crfmobile.base.net.error.FailureType
import login.model.LoginData

/**
 * The steps and results of a login flow, as the login presenter takes them from its screens, the
 * SDK delegate and device registration. Every member has an empty body, so a listener that only
 * waits for one of them (e.g. a push registration) overrides nothing else.
 */
interface LoginEventListener {
    fun nextStep(loginData: LoginData, isBack: Boolean) {}

    fun handleBackStep(isBack: Boolean) {}

    fun handleWebLogin(isBack: Boolean) {}

    fun getCurrentLoginData(): LoginData = LoginData()

    fun showNativeLogin() {}

    fun requestJwt() {}

    fun onLoginFailure(failureType: FailureType?) {}

    fun onPersonalDataError(failureType: FailureType?) {}

    fun closeLogin() {}
}
