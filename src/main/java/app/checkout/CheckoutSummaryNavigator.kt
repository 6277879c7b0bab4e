/*
 * Routes the end of checkout to a HomeActivity destination. ECOMMERCE opens the ecommerce section,
 * while ORDERS and LISTS both open checkoutCartChangesFragment with different string resources.
 * Nothing happens when the activity is null or is not a HomeActivity, or for any other
 * destination.
 */
package app.checkout

import androidx.fragment.app.FragmentActivity
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.checkout.view.CheckoutSummaryActivity
import com.vellarix.crfmobile.home.view.HomeActivity

class CheckoutSummaryNavigator {
    fun navigate(activity: FragmentActivity?, destination: CheckoutSummaryActivity.CheckoutEndDestination) {
        when (destination) {
            CheckoutSummaryActivity.CheckoutEndDestination.ECOMMERCE -> (activity as? HomeActivity)?.goToEcommerce()
            CheckoutSummaryActivity.CheckoutEndDestination.ORDERS -> {
                (activity as? HomeActivity)?.navigateToSection(
                    activity.getString(R.string.buy_see_products),
                    R.id.checkoutCartChangesFragment
                )
            }
            CheckoutSummaryActivity.CheckoutEndDestination.LISTS -> {
                (activity as? HomeActivity)?.navigateToSection(
                    activity.getString(R.string.buy_see_all_lists),
                    R.id.checkoutCartChangesFragment
                )
            }
            else -> {}
        }
    }
}
