/*
 * Runs a logout in one synchronous pass. It clears the AlsavikRepository cache, the customer data,
 * the Gigya session, the account and session stores, the login preferences, the app session and
 * the analytics user id, then notifies the view. The Gigya logout result only reaches
 * LogoutCallback's log, so the view is notified without waiting for it.
 */
package app.myaccount

import analytics2.AnalyticsTracker
import app.base.BaseView
import app.prefs2.PreferenceStore
import presenter.BasePresenter
import app.customer.CustomerRepository
import app.repository3.AlsavikRepository
import app.repository3.MyAccountManager
import app.repository3.SessionStore
import app.session.AppSession
import com.gigya.android.sdk.Gigya

/**
 * Handles the logout flow clearing all session data and repositories.
 */
class LogoutPresenter(
    private val alsavikRepository: AlsavikRepository,
    private val customerRepository: CustomerRepository,
    private val jSessionRepository: SessionStore,
    private val myAccountManager: MyAccountManager,
) : BasePresenter<LogoutPresenter.LogoutView>() {

    companion object

    /** View notified when the logout finishes */
    interface LogoutView : BaseView {
        fun onLogoutComplete()
    }

    private val logoutCallback = LogoutCallback()

    private fun clearSession() {
        Gigya.getInstance().logout(logoutCallback)
        myAccountManager.clearAll()
        jSessionRepository.clearSession()
    }

    private fun performLogout() {
        alsavikRepository.clearCache()
        customerRepository.invalidate()

        clearSession()

        // Sets the logout and init flags, turns off the analytics and fingerprint login flags and
        // clears stored login data.
        PreferenceStore.apply {
            setLogoutUser(true)
            setUserLogout(true)
            setInitApp(true)

            setIsLoginAnalytics(false)
            setIsLoginFinger(false)
            clearLoginData(true)
        }

        AppSession.getInstance().clearSession()
        AnalyticsTracker.setAnalyticsUserId("")

        view?.onLogoutComplete()
    }

    /**
     * Performs a complete logout by clearing all caches, tokens and session data.
     */
    fun logout2() {
        performLogout()
    }
}
