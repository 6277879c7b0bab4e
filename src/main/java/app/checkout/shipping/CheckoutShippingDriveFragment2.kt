/*
 * Host fragment for the drive delivery shipping flow. onCreateView inflates the host layout, and
 * setupNavGraph then finds the NavHostFragment inside it and installs the drive delivery graph,
 * starting at checkoutShippingDriveFragment.
 */
package app.checkout.shipping

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import app.binding2.CheckoutShippingDriveHostBinding
import com.vellarix.crfmobile.R

class CheckoutShippingDriveFragment2 : ShippingSubFragmentBase() {

    lateinit var binding: CheckoutShippingDriveHostBinding
    private lateinit var navHostFragment: NavHostFragment

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CheckoutShippingDriveHostBinding.inflate(layoutInflater)
        setupNavGraph()
        return binding.root
    }

    private fun setupNavGraph() {
        // The cast throws if driveFragmentContainer holds no NavHostFragment, so the inflated
        // layout must already contain it.
        navHostFragment =
            childFragmentManager.findFragmentById(R.id.driveFragmentContainer) as NavHostFragment

        val navController = navHostFragment.navController

        val intentNavGraphInflater = navHostFragment.navController.navInflater
        val intentNavGraph = intentNavGraphInflater.inflate(R.xml.nav_graph_checkout_shipping_drive_delivery)
        // The start destination is set before the graph is assigned, because assigning the graph
        // makes the controller navigate to its start.
        intentNavGraph.setStartDestination(R.id.checkoutShippingDriveFragment)

        navController.graph = intentNavGraph
    }
}
