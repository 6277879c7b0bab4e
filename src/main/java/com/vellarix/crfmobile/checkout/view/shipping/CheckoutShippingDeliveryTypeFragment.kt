package com.vellarix.crfmobile.checkout.view.shipping

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import app.checkout.shipping.DeliveryTypeFragmentBase
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.checkout.view.CheckoutSummaryActivity
import com.vellarix.crfmobile.checkout.view.CheckoutSummaryActivity.DeliveryMode
import app.binding2.CheckoutShippingDeliveryTypeFragmentBinding
import app.checkout.ui.DriveTabsAdapter
import java.util.ArrayList

/**
 * CheckoutShippingDeliveryTypeFragment:
 * This fragment displays two tabbed sections, "Home" and "Drive",
 * allowing the user to select their preferred shipping method.
 *
 * Features:
 * - Custom tabs with appropriate icons and titles.
 * - Navigation between tabs via a ViewPager using the DriveTabsAdapter.
 * - Updating the selected delivery mode in the parent activity when tab changes.
 * - Custom view for the "Drive" tab.
 */
class CheckoutShippingDeliveryTypeFragment : DeliveryTypeFragmentBase() {

    /**
     * Starts disabled; onResume enables it and onPause disables it, so back is handled here only
     * while this fragment is resumed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            findNavController().navigateUp()
        }
    }

    lateinit var binding: CheckoutShippingDeliveryTypeFragmentBinding
    lateinit var adapter: DriveTabsAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // setupTabs runs before the view is returned, so the tabs, icons and initial selection
        // already exist when onViewCreated runs.
        binding = CheckoutShippingDeliveryTypeFragmentBinding.inflate(layoutInflater)
        setupTabs()
        return binding.root
    }

    // Function to set the title of a tab
    private fun applyTabTitle(tabTitles: ArrayList<String>, tab: TabLayout.Tab, position: Int) {
        tab.text = tabTitles[position]
    }

    // Function to handle tab selection based on user click
    private fun addTabSelectionListener() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tab positions map 0 to HOME and 1 to DRIVE. This must match the order of
                // tabTitles and tabIcons in setupTabs.
                if (tab?.position == 0) {
                    (activity as CheckoutSummaryActivity).setDeliveryMode(DeliveryMode.HOME)
                } else if (tab?.position == 1) {
                    (activity as CheckoutSummaryActivity).setDeliveryMode(DeliveryMode.DRIVE)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    // Function to set the initial selected tab based on the delivery mode
    private fun selectInitialTab() {
        // Any mode other than HOME, including DRIVE, opens the Drive tab.
        if ((activity as CheckoutSummaryActivity).getDeliveryMode() == DeliveryMode.HOME) {
            binding.viewPager.currentItem = 0
            binding.tabLayout.getTabAt(0)?.select()
        } else {
            binding.viewPager.currentItem = 1
            binding.tabLayout.getTabAt(1)?.select()
        }
    }

    // Function to apply custom views to tabs if necessary
    private fun setupCustomTabViews(tabTitles: ArrayList<String>, tabIcons: Array<Int>) {
        // Only the tab whose title matches the Drive string (ignoring case) gets the custom
        // layout. This runs last so it applies to tabs the mediator has already created.
        for (i in 0..<binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getTabAt(i)
            if (context?.getString(R.string.checkout_shipping_delivery_drive)
                    .equals(tabTitles[i], true)
            ) {
                tab?.customView = LayoutInflater.from(requireContext())
                    .inflate(R.layout.custom_tab_layout_drive, null)
            }
        }
    }

    // Function to configure the tabs and their behavior
    private fun setupTabs() {
        // Tab titles
        val tabTitles = arrayListOf(
            resources.getString(R.string.checkout_shipping_delivery_home),
            resources.getString(R.string.checkout_shipping_delivery_drive)
        )
        // Tab icons
        val tabIcons = arrayOf(
            R.drawable.ic_checkout_home,
            R.drawable.ic_checkout_drive
        )
        // The ViewPager needs its adapter before TabLayoutMediator.attach(), because attach builds
        // one tab per adapter item.
        adapter = DriveTabsAdapter(this)
        binding.viewPager.adapter = adapter

        // TabLayoutMediator
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position -> applyTabTitle(tabTitles, tab, position) }.attach()

        // Assign icons to tabs
        binding.tabLayout.getTabAt(0)?.setIcon(tabIcons[0])
        // Icons are set after attach() because the tabs do not exist before it, and getTabAt would
        // return null.
        binding.tabLayout.getTabAt(1)?.setIcon(tabIcons[1])

        // Add tab selection listener
        addTabSelectionListener()

        // Select initial tab
        selectInitialTab()

        // Apply custom views to tabs
        setupCustomTabViews(tabTitles, tabIcons)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dispatcher = requireActivity().onBackPressedDispatcher
        dispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    override fun onPause() {
        super.onPause()
        backPressedCallback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        backPressedCallback.isEnabled = true
    }

}
