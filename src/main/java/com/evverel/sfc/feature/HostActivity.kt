package com.evverel.sfc.feature

import android.os.Bundle
import androidx.navigation.activity
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.dialog
import androidx.navigation.fragment.fragment
import com.evverel.sfc.MainActivity
import com.evverel.sfc.NavActionIds
import com.evverel.sfc.R
import com.evverel.sfc.SfcNavigationIds
import com.evverel.sfc.feature.globalposition.GlobalPositionFragment
import com.evverel.sfc.feature.login.PassLoginFragment
import com.evverel.sfc.feature.login.otp.OtpFragment
import com.evverel.sfc.feature.login.validateaccount.ValidateAccountFragment
import com.evverel.sfc.feature.publiclanding.ErrorDialog
import com.evverel.sfc.feature.publiclanding.PublicLandingFragment
import com.evverel.sfc.navigation.DESTINATION_KEY
import com.evverel.sfc.navigation.Destination

/**
 * The financial section's host: its screens as one fragment graph in the navigation host, the
 * public landing first (the pass login first when the intent is its link), its pass login (code, account validation), then the global position; the error dialog. The graph takes the intent's extras as its start arguments.
 */
class HostActivity : HostInjectedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sfc_host_activity)
        val host = supportFragmentManager.findFragmentById(SfcNavigationIds.resourceId) as NavHostFragment?
            ?: NavHostFragment().also {
                supportFragmentManager.beginTransaction().replace(SfcNavigationIds.resourceId, it)
                    .setPrimaryNavigationFragment(it).commitNow()
            }
        val navController = host.navController
        val graph = navController.createGraph(startDestination = R.id.sfc_public_landing_fragment) {
            fragment<PublicLandingFragment>(R.id.sfc_public_landing_fragment) {
                // A valid financial session goes straight on to the global position.
                action(NavActionIds.actionOpenDefault) { destinationId = R.id.sfc_global_position_fragment }
                // The page's "enter": the pass login.
                action(NavActionIds.actionPublicLandingFragmentToPassLoginFragment) { destinationId = R.id.sfc_pass_login_fragment }
                action(NavActionIds.actionPublicLandingFragmentToSfcWebViewFragment) { destinationId = R.id.sfc_web_view_activity }
            }
            // The pass login: signed in, the global position; the code and the account validation it may ask for.
            fragment<PassLoginFragment>(R.id.sfc_pass_login_fragment) {
                // The financing actions open it by this link, with the purchase's extras.
                deepLink("c4app://pass_login_fragment")
                action(NavActionIds.passLoginActionOnly) { destinationId = R.id.sfc_global_position_fragment }
                action(NavActionIds.passLoginToOtp) { destinationId = R.id.sfc_otp_fragment }
                action(NavActionIds.passLoginToValidateAccount) { destinationId = R.id.sfc_validate_account_fragment }
                action(NavActionIds.passLoginToSfcWebView) { destinationId = R.id.sfc_web_view_activity }
            }
            fragment<OtpFragment>(R.id.sfc_otp_fragment) {
                action(NavActionIds.otpToPassLogin) { destinationId = R.id.sfc_pass_login_fragment }
            }
            fragment<GlobalPositionFragment>(R.id.sfc_global_position_fragment)
            // The sign-in's push validation of the account, back to the pass login.
            fragment<ValidateAccountFragment>(R.id.sfc_validate_account_fragment) {
                action(NavActionIds.actionValidateAccountFragmentToPassLoginFragment) { destinationId = R.id.sfc_pass_login_fragment }
            }
            // The section's web view (the page the sign-in or the landing names), in the section's Compose host.
            activity(R.id.sfc_web_view_activity) {
                activityClass = MainActivity::class
                argument(DESTINATION_KEY) { defaultValue = Destination.SfcWebViewScreen.route }
            }
            // The graph's global action: the error dialog with its button's name.
            dialog<ErrorDialog>(R.id.sfc_error_dialog)
            action(NavActionIds.globalAction) { destinationId = R.id.sfc_error_dialog }
        }
        navController.setGraph(graph, intent.extras)
    }
}
