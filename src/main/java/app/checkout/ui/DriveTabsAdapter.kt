package app.checkout.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.checkout.shipping.CheckoutShippingDriveFragment2
import app.checkout.shipping.CheckoutShippingHomeFragment

class DriveTabsAdapter(private val fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Holds the latest instance created for each tab; every createFragment call for a position
     * creates a new fragment.
     */
    private val fragments: HashMap<Int, Fragment> = HashMap(2)

    override fun createFragment(position: Int): Fragment {
        when (position) {
            0 -> {
                val home = CheckoutShippingHomeFragment()
                fragments[0] = home
            }
            1 -> {
                val drive = CheckoutShippingDriveFragment2()
                fragments[1] = drive
            }
        }
        // Only positions 0 and 1 are ever filled, which matches getItemCount; any other position
        // would throw here.
        return fragments[position]!!
    }

    override fun getItemCount() = 2
}
