package com.evverel.sfc.feature

import android.os.Bundle
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.dialog
import androidx.navigation.fragment.fragment
import com.evverel.sfc.NavActionIds
import com.evverel.sfc.R
import com.evverel.sfc.SfcNavigationIds
import com.evverel.sfc.feature.globalposition.GlobalPositionFragment
import com.evverel.sfc.feature.login.validateaccount.ValidateAccountFragment
import com.evverel.sfc.feature.publiclanding.ErrorDialog
import com.evverel.sfc.feature.publiclanding.PublicLandingFragment

/**
 * The financial section's host: its screens as one fragment graph in the navigation host, the
 * public landing first, then the global position; the account validation and the error dialog. The graph takes the intent's extras as its start arguments.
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
            }
            fragment<GlobalPositionFragment>(R.id.sfc_global_position_fragment)
            // The sign-in's push validation of the account; the pass login that leads to it (and back
            // from it) is not in the graph yet.
            fragment<ValidateAccountFragment>(R.id.sfc_validate_account_fragment)
            // The graph's global action: the error dialog with its button's name.
            dialog<ErrorDialog>(R.id.sfc_error_dialog)
            action(NavActionIds.globalAction) { destinationId = R.id.sfc_error_dialog }
        }
        navController.setGraph(graph, intent.extras)
    }
}
