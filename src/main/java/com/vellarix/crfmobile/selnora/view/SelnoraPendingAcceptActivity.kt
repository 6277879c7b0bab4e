/*
 * Builds the pending-acceptance flow's graph in code on the shared selnora navigation host. The
 * pending fragment is the start destination, and it can reach the legal basis, the recovered step
 * or the error screen. The toolbar title is mirrored into the layout's own text view.
 */
package com.vellarix.crfmobile.selnora.view

import android.os.Bundle
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment
import app.binding2.SelnoraPendingAcceptBinding
import com.vellarix.crfmobile.R

/**
 * A sent Selnora waiting for its receiver's acceptance ("PhoneNumber" extra), opened from the club
 * dashboard: its screen (`FragmentPendingAcceptSelnora`), then its legal basis, the gift taken back
 * or the backend's refusal.
 */
class SelnoraPendingAcceptActivity : SelnoraPendingAcceptInjectedActivity() {

    private lateinit var binding: SelnoraPendingAcceptBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SelnoraPendingAcceptBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Sets the toolbar as the action bar and reuses an existing host, so after recreation the
        // graph is set again on the same host.
        val navController = selnoraNavController(binding.toolbar)
        navController.graph = navController.createGraph(startDestination = R.id.fragmentPendingAcceptSelnora) {
            fragment<FragmentPendingAcceptSelnora>(R.id.fragmentPendingAcceptSelnora) {
                // Pushed on top of the pending screen, so going back returns to it.
                action(R.id.action_fragmentPendingAcceptSelnora_to_selnoraLegalBasisFragment2) { destinationId = R.id.selnoraLegalBasisFragment }
                // The gift taken back ends the pending screen.
                action(R.id.action_fragmentPendingAcceptSelnora_to_selnoraRecoveredFragment2) {
                    destinationId = R.id.selnoraRecoveredFragment
                    // The inclusive pop leaves the recovered step alone on the stack. Its
                    // popBackStack then fails, and SelnoraRecoveredFragment closes the activity.
                    navOptions { popUpTo(R.id.fragmentPendingAcceptSelnora) { inclusive = true } }
                }
                action(R.id.action_fragmentPendingAcceptSelnora_to_selnoraSendResultErrorFragment) { destinationId = R.id.selnoraSendResultErrorFragment }
            }
            fragment<SelnoraLegalBasisFragment>(R.id.selnoraLegalBasisFragment)
            fragment<SelnoraRecoveredFragment>(R.id.selnoraRecoveredFragment)
            fragment<SelnoraSendResultKOFragment>(R.id.selnoraSendResultErrorFragment)
        }
    }

    override fun setToolbarTitle(title: String?) {
        // The action bar's own title is hidden, so the text must also be copied here to be seen.
        super.setToolbarTitle(title)
        binding.toolbarTitle.text = title
    }
}
