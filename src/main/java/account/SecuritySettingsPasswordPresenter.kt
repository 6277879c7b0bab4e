/*
 * Handles password re-entry in security settings: it tracks the typed text to enable submit and
 * show the clear button, toggles password visibility, and logs in through the login delegate with
 * the stored customer email. The delegate is wired with this presenter as listener, so results
 * come back as JWT callbacks that save the token and show or hide the error. Every view call is
 * null-safe, so with no view attached nothing happens.
 */
package account

import app.auth.JwtCallback.JwtView
import app.engage.ResourceProvider
import app.customer.CustomerRepository
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import javax.inject.Inject
import logging.Logger2
import login.presenter.CredentialsListener
import login.presenter.GigyaLoginDelegate as LoginDelegate
import login.view.contract.BaseLoginView
import presenter.BasePresenter
import session5.SessionTokenStore

class SecuritySettingsPasswordPresenter @Inject constructor(
    private val saveCacheSessionTokenUseCase: SessionTokenStore,
    private val sdkLoginDelegate: LoginDelegate<@JvmSuppressWildcards BaseLoginView>,
    private val mCustomerRepository: CustomerRepository,
    private val mAndroidResourceHelper: ResourceProvider
) : BasePresenter<SecuritySettingsPasswordPresenter.PasswordSettingsView>(), JwtView, CredentialsListener {

    /**
     * The view receives the value before it is flipped: the first toggle passes false, then stores
     * true.
     */
    private var passwordVisible = false


    interface  PasswordSettingsView: BaseLoginView {
        fun setErrorVisible(visible: Boolean)
        fun setToggleText(text: String)
        fun setSubmitEnabled(enable: Boolean)
        fun setPasswordVisible(visible: Boolean)
        fun setClearButtonVisible(visible: Boolean)
        fun hideError()
        fun showLoading8()
    }

    fun togglePasswordVisibility() {
        view?.setPasswordVisible(passwordVisible)
        if (passwordVisible) view?.setToggleText(mAndroidResourceHelper.getString2(R.string.login_pass_toggle_button))
        else view?.setToggleText(mAndroidResourceHelper.getString2(R.string.login_pass_toggled_button))

        passwordVisible = !passwordVisible

    }

    fun onPasswordChanged(text: String) {
        // Submit needs at least six characters: length 6 enables it, 5 does not.
        view?.setSubmitEnabled(text.length > 5)
        view?.setClearButtonVisible(text.isNotEmpty())
        view?.setErrorVisible(false)
    }

    override fun onJwtError(failureType: FailureType?) {
        view?.hideLoading()
        // A null failure type falls back to a generic OTHER_ERROR failure instead of loginFailed.
        failureType?.let { view?.loginFailed(failureType) }
            ?: view?.showFailure(FailureType.OTHER_ERROR)
    }

    override fun onJwtReceived( token: String?) {
        withView {
            hideLoading()
            // Any non-null token is saved, an empty one included, but only a non-empty one hides
            // the error; for an empty token the error is shown and submit disabled.
            if (token != null) saveCacheSessionTokenUseCase.saveToken( token)
            if (!token.isNullOrEmpty()) hideError()
            else {
                setErrorVisible(true)
                setSubmitEnabled(false)
            }
        }
        // Logs only whether a token arrived, never the token itself.
        Logger2.error("SecuritySettingsPasswordPresenter","Token received: ${!token.isNullOrEmpty()}")
    }

    override fun onCredentials(email: String, password: String) = login(email, password)

    fun login(email: String, password: String) {
        // The stored customer e-mail is used, not the one passed in.
        val customerEmail = mCustomerRepository.email
        email.let {
            view?.let {
                it.showLoading8()
                // Rewired before each login so callbacks target the current view and this
                // presenter.
                sdkLoginDelegate.setLoginDependencies(it, this, this, this)
                sdkLoginDelegate.login(customerEmail, password)

            }
        }
    }

    override fun showFailure(failureType: FailureType) {
        super.showFailure(failureType)
    }
}
