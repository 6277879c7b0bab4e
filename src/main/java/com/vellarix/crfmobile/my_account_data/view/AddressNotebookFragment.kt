/*
 * Shows the address and holder pages in a pager, with tab titles taken from two string resources
 * in that order. onCreateView only inflates the layout and sends the opening analytics events. The
 * adapter, tab linking and tab listener are built later by showTab, so showTab needs the binding
 * from onCreateView to exist first. Each tab selection refreshes that page's fragment, stores its
 * index and sends the event for that page.
 */
package com.vellarix.crfmobile.my_account_data.view

import analytics2.AnalyticsTracker
import analytics3.UserScreenEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import app.binding2.TabLayoutFragmentBinding
import com.google.android.material.tabs.TabLayout
import com.vellarix.crfmobile.R
import app.addresses.AddressPagerAdapter

class AddressNotebookFragment : BaseFragment() {
    lateinit var binding: TabLayoutFragmentBinding
    /**
     * Changed only by the tab listener and read-only from outside; it stays 0 until a tab is
     * selected.
     */
    var selectedTab: Int = 0
        private set
    lateinit var mAdapter: AddressPagerAdapter

    private fun setupTabs() {
        val pages = ArrayList<String>()
        pages.add(resources.getString(R.string.my_data_address_notebook_address_tab))
        pages.add(resources.getString(R.string.my_data_address_notebook_holder_tab))

        mAdapter = AddressPagerAdapter(childFragmentManager, pages)
        binding.viewPager.adapter = mAdapter
        binding.tabHost.setupWithViewPager(binding.viewPager)
        binding.tabHost.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                mAdapter.refreshFragment(tab.position)
                selectedTab = tab.position
                // Index 0 is the address page, and every other index (here only 1) counts as the
                // holders page.
                if (tab.position == 0) {
                    AnalyticsTracker.sendPrivateAreaEvent(
                        requireActivity(),
                        UserScreenEvent.MY_DATA_NOTEBOOK_ADDRESS
                    )
                } else {
                    AnalyticsTracker.sendPrivateAreaEvent(
                        requireActivity(),
                        UserScreenEvent.MY_DATA_NOTEBOOK_HOLDERS
                    )
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }
        })
    }

    fun showTab(tab: Int) {
        setupTabs()
        // This runs after setupTabs, so the adapter already exists. Asking for page 1 moves the
        // linked tabs and fires onTabSelected, while page 0 is already current.
        binding.viewPager.currentItem = tab
        hideLoading()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TabLayoutFragmentBinding.inflate(layoutInflater)

        AnalyticsTracker.sendPrivateAreaEvent(requireActivity(), UserScreenEvent.MY_DATA_ADDRESSES_NOTEBOOK)
        // The second event matches the address page, which is shown first.
        AnalyticsTracker.sendPrivateAreaEvent(requireActivity(), UserScreenEvent.MY_DATA_NOTEBOOK_ADDRESS)

        return binding.root
    }
}
