package com.evverel.sfc.feature

import android.os.Bundle
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.evverel.sfc.NavActionIds
import com.evverel.sfc.R
import com.evverel.sfc.SfcNavigationIds
import com.evverel.sfc.feature.globalposition.GlobalPositionFragment
import com.evverel.sfc.feature.publiclanding.PublicLandingFragment

/**
 * The financial section's host: its screens as one fragment graph in the navigation host, the
 * public landing first, then the global position. The graph takes the intent's extras as its start arguments.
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
        }
        navController.setGraph(graph, intent.extras)
    }
}
