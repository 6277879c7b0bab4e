/*
 * Hosts a three-tab lists screen built from a view pager and a TabLayout. The pages come from
 * MyListsPagerAdapter. Each tab selection goes to the adapter, to an observable position that
 * reports moves between tabs 1 and 2 to the activity-scoped NavigationStateViewModel, and to
 * per-tab analytics events. onCreateView builds the tabs first and then picks the starting tab
 * from the "fragmentName" argument. onStart and onResume, when the fragment is visible, mark the
 * lists section active and register a back callback that returns to the home section. The search
 * and scanner buttons both launch FinderActivity.
 */
package com.vellarix.crfmobile.lists.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import app.barcode.FavoriteHeartIconProvider
import app.base.BaseActivity
import app.binding2.TabLayoutFragmentBinding
import app.coupon2.setVisibleIf
import app.enums.ScreenCategory
import app.lists.adapter.MyListsPagerAdapter
import app.ui.screens.MyListsFragmentBase
import analytics2.AnalyticsTracker
import analytics3.ListRefinementEventType
import analytics3.Screen
import analytics3.ScreenTag
import com.google.android.material.tabs.TabLayout
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.finder.view.FinderActivity
import com.vellarix.crfmobile.home.view.HomeActivity
import com.vellarix.crfmobile.home.view.NavigationStateViewModel
import kotlin.properties.Delegates

class MyListsPagerFragment : MyListsFragmentBase() {

    /**
     * Scoped to the activity, so the navigation flags set here are shared with everything else
     * that uses this activity's view model.
     */
    private val viewModel by activityViewModels<NavigationStateViewModel>()
    lateinit var binding: TabLayoutFragmentBinding
    lateinit var mAdapter: MyListsPagerAdapter
    @JvmField
    var tracker: FavoriteHeartIconProvider? = null
    private var backCallback: OnBackPressedCallback? = null

    // Avisa o view model das trocas entre as abas 1 e 2.
    private var tabPositionObservable by Delegates.observable(-1) { _, oldValue, newValue ->
        viewModel.setNavigatedOnline(oldValue == 2 && newValue == 1)
        viewModel.setNavigatedCart(oldValue == 1 && newValue == 2)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater and no container, ignoring the inflater
        // parameter.
        binding = TabLayoutFragmentBinding.inflate(layoutInflater)
        (activity as? HomeActivity)?.initPlpToolbar()

        // Must run before selectInitialTab, which sets viewPager.currentItem and needs the adapter
        // already attached.
        setupTabs()
        showLoading()
        selectInitialTab()
        setHomeTabsVisible(activity, false)

        return binding.root
    }

    private fun registerBackCallback() {
        // Removes the earlier callback so that repeated onStart and onResume calls leave only one
        // registered.
        backCallback?.remove()
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                returnToHome()
                val fragManager = requireActivity().supportFragmentManager
                if (fragManager.backStackEntryCount > 0) {
                    // The back stack name passed is the toString of the last fragment in the
                    // manager's list. The flag value 1 is
                    // FragmentManager.POP_BACK_STACK_INCLUSIVE, so the matching entry is popped as
                    // well.
                    fragManager.popBackStack(fragManager.fragments[fragManager.fragments.lastIndex].toString(), 1)
                } else {
                    // Disables itself before dispatching again, so the event reaches the next
                    // callback or the activity default instead of coming back here.
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        }

        // Tied to viewLifecycleOwner, so the callback is dropped when the view is destroyed.
        // onStart and onResume replace the previous one, so only one is active at a time.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        backCallback = callback
    }

    /**
     * Writing through the delegate makes every tab selection reach the view model.
     */
    private fun setTabPosition(position: Int) {
        tabPositionObservable = position
    }

    private fun openFinder() {
        val activity = activity
        // Hosts that are not a BaseActivity get nothing: no flag is set and no activity is
        // started.
        if (activity != null && activity is BaseActivity) {
            activity.setNavigatingAway(true)
            val londonIntent = Intent(activity, FinderActivity::class.java)
            activity.startActivity(londonIntent)
        }
    }

    private fun openScanner() {
        val activity = activity
        if (activity != null && activity is BaseActivity) {
            activity.setNavigatingAway(true)
            val londonIntent = Intent(activity, FinderActivity::class.java)
            // Differs from openFinder only by this extra and by the scan analytics event below.
            londonIntent.putExtra("SHOULD_GO_SCANNER", true)
            activity.startActivity(londonIntent)
            AnalyticsTracker.sendSearchScanEvent(requireActivity(), Screen.SEARCH_SCAN_BUTTON, "", "")
        }
    }

    /**
     * When the argument is missing or matches none of the three strings, the pager stays on its
     * current item.
     */
    private fun selectInitialTab() =
        arguments?.getString("fragmentName")?.let { name ->
            when (name) {
                getString(R.string.buy_see_products_lists) -> {
                    selectTab(0)
                    AnalyticsTracker.sendUserListsEvent(requireActivity(), ListRefinementEventType.MY_LIST_PRODUCTS, "")
                }
                getString(R.string.buy_see_products) -> selectTab(1)
                getString(R.string.buy_see_all_lists) -> selectTab(2)
                else -> {
                }
            }
        }

    private fun setupTabs() {
        (activity as BaseActivity?)?.setToolbarTitle(this.getString(R.string.main_my_lists_title))
        val icons = ArrayList<String>()
        icons.add(resources.getString(R.string.lists_title_tab_products_list))
        icons.add(resources.getString(R.string.lists_title_tab_repeat_order))
        icons.add(resources.getString(R.string.lists_title_tab_user_list))
        // The order of these titles fixes the tab indices: 0 products list, 1 repeat order, 2 user
        // list. Both the listener below and selectInitialTab depend on this order.
        mAdapter = MyListsPagerAdapter(childFragmentManager, icons, this)
        binding.viewPager.adapter = mAdapter
        // Creates one tab for each adapter page and keeps tab selection and pager position in
        // step.
        binding.tabHost.setupWithViewPager(binding.viewPager)
        binding.tabHost.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                mAdapter.onPageSelected(tab.position)
                setTabPosition(tab.position)
                when (tab.position) {
                    0 -> {
                        AnalyticsTracker.sendContentGroupEvent(ScreenTag.USER_PRODUCT_LIST.tag)
                        AnalyticsTracker.sendUserListsEvent(requireActivity(), ListRefinementEventType.MY_LIST_PRODUCTS, "")
                    }
                    1 -> {
                        AnalyticsTracker.sendContentGroupEvent(ScreenTag.USER_LAST_PRODUCTS.tag)
                        (requireActivity() as HomeActivity).let { activity ->
                            if (activity.isRepeatOrderDetailPending()) {
                                AnalyticsTracker.sendUserListsEvent(activity, ListRefinementEventType.REPEAT_ORDER_DETAIL, "")
                                // Clears the pending flag after the single detail event, so the
                                // next selection of tab 1 sends REPEAT_ORDER.
                                activity.setRepeatOrderDetailPending(false)
                            } else AnalyticsTracker.sendUserListsEvent(requireActivity(), ListRefinementEventType.REPEAT_ORDER, "")
                        }
                    }
                    2 -> {
                        AnalyticsTracker.sendContentGroupEvent(ScreenTag.USER_LISTS.tag)
                        // Asks the adapter to refresh the user-lists page each time it becomes
                        // selected.
                        mAdapter.refreshStateFragment()
                        AnalyticsTracker.sendUserListsEvent(requireActivity(), ListRefinementEventType.MY_LISTS, "")
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        binding.finderPlps.search.setOnClickListener {
            openFinder()
        }
        binding.finderPlps.searchImageview.setOnClickListener {
            openFinder()
        }
        binding.finderPlps.scanner.setOnClickListener {
            openScanner()
        }
        showLoading()
        AnalyticsTracker.sendSiteBusinessUnitEvent(ScreenTag.USER_AREA.tag)
        // Sends the content group for tab 0, the pager's default starting page, up front.
        AnalyticsTracker.sendContentGroupEvent(ScreenTag.USER_PRODUCT_LIST.tag)
    }

    private fun returnToHome() {
        val activity = activity
        // Only a HomeActivity host gets section-level back handling; other hosts skip this step.
        if (activity is HomeActivity) {
            activity.onSectionBackPressed()
        }
    }

    /**
     * @param tabSelected número da aba a ser selecionada.
     * O índice é zero based.
     */
    fun selectTab(tabSelected: Int) {
        // ViewPager clamps an out-of-range index to the nearest valid page.
        binding.viewPager.currentItem = tabSelected
    }

    override fun setActiveSection() {
        val activity = activity
        if (activity is BaseActivity) {
            activity.setSelectedSection(ScreenCategory.LISTS)
        }
    }

    override fun onResume() {
        super.onResume()
        // isVisible is false while the fragment is hidden or its view is not attached, so then
        // neither the section nor the back callback is set.
        if (isVisible) {
            setActiveSection()
            registerBackCallback()
        }

        (activity as HomeActivity).getHomeBinding().modularHeader.setVisibleIf(true)
    }

    override fun onStart() {
        super.onStart()
        // This repeats the onResume work so the callback is registered as soon as the fragment
        // starts; registerBackCallback replaces the old one, so the repeat causes no duplicate.
        if (isVisible) {
            setActiveSection()
            registerBackCallback()
        }
    }
}
