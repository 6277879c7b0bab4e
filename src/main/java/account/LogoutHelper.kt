/*
 * Logs the user out: it clears repository caches, preference flags, both sessions, cookies and the
 * analytics user id, then starts LaunchActivity with a logged-out extra and finishes the calling
 * activity. All clearing runs synchronously before the new activity starts, so the launch screen
 * never sees the old state.
 */
package account

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import analytics2.AnalyticsTracker
import app.barcode.AppUtils
import app.loyalty.SessionManager
import app.prefs2.PreferenceStore
import app.customer.CustomerRepository
import app.repository3.AlsavikRepository
import app.session.AppSession
import com.vellarix.crfmobile.feature.launch.LaunchActivity
import com.vellarix.crfmobile.my_account.view.MyAccountFragment
import javax.inject.Inject
import session.GigyaRepository

class LogoutHelper @Inject constructor(private val alsavikRepository: AlsavikRepository,
                                        private val customerRepository: CustomerRepository,
                                        private val gigyaRepository: GigyaRepository,
                                        private val sessionManager: SessionManager){

     fun logout(fragmentActivity: FragmentActivity) {
        alsavikRepository.clearCache()
        customerRepository.invalidate()
        with(PreferenceStore) {
            setWizzardInitial(false)
            // Called inside the PreferenceStore block but it is a repository call, not a
            // preference setter.
            gigyaRepository.logout(GigyaRepository.ApiKey.RetailApiKey)
            setLogoutUser(true)
            setUserLogout(true)
            setInitApp(true)
            setLoginAnalytics(false)
            setLoginFinger(false)
            setClubWizardImage(false)
            clearLoginData(false)
        }
        sessionManager.clearSession()
        AppSession.getInstance().clearSession()
        AppUtils.clearCookies(fragmentActivity)
        // An empty id replaces the analytics user id of the old user.
        AnalyticsTracker.setUserId("")
        Intent(fragmentActivity, LaunchActivity::class.java).apply {
            // CLEAR_TOP removes any activities above an existing LaunchActivity in the task, and
            // NEW_TASK allows the start from this context.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra(MyAccountFragment.LOGGED_OUT_TAG, true)
            fragmentActivity.startActivity(this)
        }
        // Finishing after startActivity drops the caller even when CLEAR_TOP did not remove it.
        fragmentActivity.finish()
    }

}
