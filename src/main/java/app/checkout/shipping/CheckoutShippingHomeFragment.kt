/*
 * Host fragment for home delivery shipping. onCreateView inflates the host layout, and
 * setupNavGraph then finds the NavHostFragment in homeFragmentContainer and installs the home
 * delivery graph, starting at checkoutShippingAddressFragment.
 */
package app.checkout.shipping

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import app.binding2.ShippingHomeHostBinding
import com.vellarix.crfmobile.R

class CheckoutShippingHomeFragment : ShippingStepFragmentBase() {
    lateinit var binding: ShippingHomeHostBinding
    private lateinit var navHostFragment: NavHostFragment


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ShippingHomeHostBinding.inflate(layoutInflater)
        setupNavGraph()
        return binding.root
    }

    private fun setupNavGraph() {
        // The cast throws if the container holds no NavHostFragment, so this has to run after the
        // binding is inflated.
        navHostFragment =
            childFragmentManager.findFragmentById(R.id.homeFragmentContainer) as NavHostFragment

        val navController = navHostFragment.navController

        val intentNavGraphInflater = navHostFragment.navController.navInflater
        val intentNavGraph =
            intentNavGraphInflater.inflate(R.xml.nav_graph_checkout_shipping_home_delivery)
        // The start destination is set before the graph is assigned, since assigning the graph
        // navigates the controller to its start.
        intentNavGraph.setStartDestination(R.id.checkoutShippingAddressFragment)

        navController.graph = intentNavGraph
    }
}
