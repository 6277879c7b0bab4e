/*
 * Fragment that shows a two-page pager, with the store page at position 0 and the fuel page at 1,
 * moved by custom tab views rather than by swiping. getContent inflates the binding once and
 * registers a navigation listener, which onDestroyView removes. initView builds the pages and tabs
 * and attaches a tab mediator. It switches to the fuel page after layout when either the nav
 * argument or the host activity's pending flag asks for it. Callbacks from the tab views arrive in
 * onActionRequested and onTabSelected, which swap the divider colors that mark the active tab and
 * move the pager.
 */
package com.vellarix.crfmobile.store.views

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import app.binding2.StoresBinding
import com.vellarix.crfmobile.base.extensions.logFragmentMessage
import app.ui.tab.TabComponent
import adapters.HomePagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.home.view.HomeActivity
import logging.Logger2
import banner.BannerAction
import java.util.ArrayList
import java.util.Locale

class StoreContainerFragment : BaseFragment(), TabComponent.TabListener {
    lateinit var binding: StoresBinding
    private val navArgs: StoreContainerFragmentArgs by navArgs()

    private lateinit var homePagerAdapter: HomePagerAdapter
    private lateinit var tabStore: TabComponent
    private lateinit var tabFuel: TabComponent
    private lateinit var tabMediator: TabLayoutMediator

    /**
     * Kept in a field so that onDestroyView removes the same listener instance that getContent
     * added.
     */
    private val destinationListener = NavController.OnDestinationChangedListener { controller, destination, arguments ->
        onDestinationChangedHandler(controller, destination, arguments)
    }

    override fun onDestroyView() {
        findNavController().removeOnDestinationChangedListener(destinationListener)
        // The pager is detached from its adapter before the view is torn down.
        binding.viewPager.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        updateHomeActivity()
    }

    override fun getContent(): View {
        logFragmentMessage("getContent" + this::binding.isInitialized.toString())
        // The binding survives view recreation and is only inflated the first time.
        if (!this::binding.isInitialized) {
            binding = StoresBinding.inflate(layoutInflater)
        }
        // A listener is added on each call, and onDestroyView removes it, so there is one per
        // view.
        findNavController().addOnDestinationChangedListener(destinationListener)
        return binding.root
    }

    override fun initView() {
        // The same guard as in getContent covers the case where initView runs first.
        if (!this::binding.isInitialized) {
            binding = StoresBinding.inflate(layoutInflater)
        }
        with(binding) {
            // Each call builds a new adapter and new tab views, replacing the earlier ones.
            homePagerAdapter = createPagerAdapter()
            tabStore = TabComponent(requireContext(), null)
            tabFuel = TabComponent(requireContext(), null)

            val tabTitleStore = context?.getString(R.string.tab_store) ?: ""
            tabStore.setTitle(tabTitleStore.uppercase(Locale.ROOT))
            tabStore.setAction(BannerAction.TAB_STORE)
            tabStore.setImage(R.drawable.ic_shop_tab)
            // The store tab starts marked with the dark divider; the fuel tab's divider is
            // transparent.
            tabStore.setDividerColor(R.color.dark_blue_carrefour)
            tabStore.setImageTintColor(R.color.dark_blue_carrefour)
            val tabTitleFuel = context?.getString(R.string.tab_fuel) ?: ""
            tabFuel.setTitle(tabTitleFuel.uppercase(Locale.ROOT))
            tabFuel.setAction(BannerAction.TAB_FUEL)
            tabFuel.setImage(R.drawable.ic_gas_tab)
            tabFuel.setDividerColor(R.color.transparent)
            tabFuel.setImageTintColor(R.color.dark_blue_carrefour)

            tabStore.setListener(this@StoreContainerFragment)
            tabFuel.setListener(this@StoreContainerFragment)


            viewPager.adapter = homePagerAdapter

            // A mediator left from an earlier initView is detached before it is replaced.
            if (this@StoreContainerFragment::tabMediator.isInitialized) {
                tabMediator.detach()
            }
            tabMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                configureTab(tab, position)
            }
            tabMediator.attach()
            // Swiping is turned off, so only tab callbacks change the page.
            viewPager.isUserInputEnabled = false

            // post waits until the pager has laid out its pages. The return also skips the
            // pending-flag check below, so the flag is not cleared in this case.
            if (navArgs.isIntoFuelStation) {
                viewPager.post {
                    selectFuelPage(this)
                }
                return
            }

            (activity as? HomeActivity)?.let { homeActivity ->
                if (homeActivity.isFuelTabPending()) {
                    viewPager.post {
                        selectFuelPageDeferred(this)
                    }
                    (requireActivity() as HomeActivity).setFuelTabPending(false)
                }
            }
        }
    }

    private fun updateHomeActivity() {
        if (activity is HomeActivity) {
            (activity as HomeActivity).onStoreResumed()
        }
    }

    /**
     * The order of the list sets the page positions: StoreFragment is 0 and FuelFragment is 1.
     */
    private fun createPagerAdapter(): HomePagerAdapter {
        val fragmentList = ArrayList<Fragment>()
        StoreFragment().also {
            it.setListener3(this)
            fragmentList.add(it)
        }
        fragmentList.add( FuelFragment())
        return HomePagerAdapter(childFragmentManager, lifecycle, fragmentList)
    }

    private fun onDestinationChangedHandler(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Going to any other destination resets to the store page. The isInitialized check covers
        // a callback that arrives before initView has created the tabs.
        if (destination.id != R.id.fragmentShopRedesign) {
            binding.viewPager.currentItem = 0
            if (this::tabStore.isInitialized && this::tabFuel.isInitialized) {
                tabFuel.setDividerColor(R.color.transparent)
                tabStore.setDividerColor(R.color.dark_blue_carrefour)
            }
        }
    }

    /**
     * Positions other than 0 and 1 get no custom view.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        when (position) {
            0 -> tab.customView = tabStore
            1 -> tab.customView = tabFuel
        }
        Logger2.debugLogger.log("TAB: $tab and position $position")
    }

    private fun selectFuelPage(binding: StoresBinding) {
        binding.viewPager.setCurrentItem(1, true)
        tabFuel.setDividerColor(R.color.dark_blue_carrefour)
        tabStore.setDividerColor(R.color.transparent)
    }
    /**
     * Same steps as selectFuelPage: animate to page 1 and mark the fuel tab.
     */
    private fun selectFuelPageDeferred(binding: StoresBinding) {
        binding.viewPager.setCurrentItem(1, true)
        tabFuel.setDividerColor(R.color.dark_blue_carrefour)
        tabStore.setDividerColor(R.color.transparent)
    }

    /**
     * The divider colors always swap to the requested tab. The pager moves only when the other tab
     * reports isSelected.
     */
    override fun onActionRequested(action: BannerAction) {
        when (action) {
            BannerAction.TAB_STORE -> {
                tabFuel.setDividerColor(R.color.transparent)
                tabStore.setDividerColor(R.color.dark_blue_carrefour)
                if (tabFuel.isSelected) {
                    syncPageWithTab()
                }
            }
            BannerAction.TAB_FUEL -> {
                tabFuel.setDividerColor(R.color.dark_blue_carrefour)
                tabStore.setDividerColor(R.color.transparent)
                if (tabStore.isSelected) {
                    syncPageWithTab()
                }
            }
            else -> {
            }
        }
    }

    private fun syncPageWithTab() {
        // Store selected gives page 1, and anything else gives page 0. For example, TAB_FUEL while
        // tabStore.isSelected is true sets the page to 1.
        binding.viewPager.currentItem = if (tabStore.isSelected){
            1
        } else {
            0
        }
    }

    /**
     * Always goes to the fuel page, whichever tab raised the callback.
     */
    override fun onTabSelected() {
        selectFuelPage(binding)
    }
}
