/*
 * Runs the shop and gas-station search screen: a map tab and a list tab of malls fed by
 * MallSearchPresenter, a city or postal-code search box, and a filter dialog. onViewCreated reads
 * the launch arguments and the host activity type into mode flags, builds the list adapter,
 * attaches itself to the presenter and sets its gas-station mode. The presenter then pushes
 * results back through showMalls, openFavouriteMall and the other view callbacks. Filter state
 * lives in the presenter's searchFilters list, which the dialog edits and updateFilterButton
 * reads. A chosen mall leaves the screen by a route picked from the flags: an activity result, a
 * call into the coupon, catalogs or payment host, or a detail screen. Open no-op hooks let
 * subclasses react to results, location and filter changes.
 */
package com.vellarix.crfmobile.shops_search.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.widget.AdapterView.OnItemClickListener
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mall.ui.MallListAdapter
import app.mall.ui.SearchFilterAdapter
import app.mall.ui.FilterViewHolder as ShopsFilterViewHolder
import analytics2.AnalyticsTracker
import app.base.BaseActivity
import app.base.BaseFragment2 as BaseFragment
import app.barcode.FilterableArrayAdapter
import app.barcode.ShopPinType
import extras.ExtraKey
import constants.ResultCode
import app.binding2.DialogShopSearchFiltersBinding
import app.binding2.ShopSearchBinding
import app.engage.PositionListener
import logging.Logger2 as Logger
import app.malls.search.MallSearchPresenter
import app.session.AppSession
import analytics3.BrochureEvent
import analytics3.FuelStationEventType
import analytics3.MallInteraction
import analytics3.ShopScreen
import com.google.android.material.tabs.TabLayout
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.carrefourpay.view.CarrefourPayActivity
import com.vellarix.crfmobile.catalogs.view.CatalogsActivity
import com.vellarix.crfmobile.coupon.view.CouponListActivity
import com.vellarix.crfmobile.gas_station_detail.view.GasStationDetailActivity
import com.vellarix.crfmobile.model.malls.Mall
import com.vellarix.crfmobile.model.malls.MallsByCity
import com.vellarix.crfmobile.shop_detail.view.ShopDetailActivity
import com.vellarix.crfmobile.utils.StringUtils

/**
 * Open so subclasses can fill the hooks below; it is handed to the presenter as its view through
 * attachView.
 */
open class ShopsSearchFragment : BaseFragment(), ShopSearchView {

    /**
     * Lateinit, so it must be assigned before onViewCreated runs, the first place it is read;
     * reading it earlier throws.
     */
    lateinit var mPresenter: MallSearchPresenter

    /**
     * Public flag; performSearch resets it to false before each search.
     */
    var searchInProgress = false
    private var shopsAdapter: MallListAdapter? = null
    /**
     * Holds the most recently built filter dialog so onDestroy can dismiss it; each opening
     * replaces it.
     */
    private var filterDialog: Dialog? = null
    /**
     * Gas-station mode, read from the arguments and, under CarrefourPayActivity, from that
     * activity; settable only inside the class.
     */
    var gasStation = false
        private set
    /**
     * When set, a chosen mall opens its detail screen ahead of every other route in onShopChosen.
     */
    private var usualGasStationSearch = false
    /**
     * MANDATORY_CHOOSE_SHOP argument; it splits the CarrefourPayActivity case into the two flags
     * below and, under ShopsSearchActivity, makes openFavouriteMall finish with a result.
     */
    private var mandatoryChooseShop = false
    private var comingFromCoupon = false
    private var comingFromCatalogs = false
    private var comingFromCarrefourPay = false
    private var carrefourPayMandatory = false
    /**
     * Title saved by updateToolbar for the coupon and catalogs hosts and put back on the host
     * toolbar in onDestroyView; null leaves the toolbar alone.
     */
    private var toolbarTitle: String? = null

    var filtered: Boolean = false



    /**
     * Hooks for subclasses, empty here; onPresenterReady runs from both onViewCreated and
     * onResume, and onFilterChanged(true) is the reload request sent after filter changes and by
     * refreshMalls.
     */
    open fun onPresenterReady() {}
    open fun onMallsReceived(malls: List<Mall>, isSearch: Boolean) {}
    open fun onMallsCleared() {}
    open fun onFilterChanged(onFilterChange: Boolean) {}
    override fun showCityMarkers(mallsByCity: List<MallsByCity>?) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater rather than the passed one, and without
        // the container.
        binding = ShopSearchBinding.inflate(layoutInflater)
        return binding.getRoot()
    }

    /**
     * Set in onCreateView; every view access goes through it, so nothing may touch it before that
     * call.
     */
    lateinit var binding: ShopSearchBinding

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed here so an open filter dialog does not outlive the fragment; the adapter
        // reference is dropped as well.
        filterDialog?.dismiss()
        filterDialog = null
        shopsAdapter = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Restores the title saved by updateToolbar once this screen's view goes away.
        if (toolbarTitle != null) {
            (requireActivity() as BaseActivity).setToolbarTitle(toolbarTitle!!)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hidden maps to location off and shown to on; subclasses act on it through
        // onLocationEnabled.
        onLocationEnabled(!hidden)
    }

    override fun onResume() {
        super.onResume()
        // Re-applies toolbar title, search bar and filter button on every resume.
        updateToolbar()
        onPresenterReady()
        mPresenter.unsubscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.shopSearchFilterButton.setOnClickListener { v: View? -> this.openFilterDialog() }
        binding.shopSearchFilterImage.setOnClickListener { v: View? -> this.openFilterDialog() }
        binding.shopSearchClearFilterButton.setOnClickListener { v: View? -> resetFilters() }
        binding.shopSearchIcon.setOnClickListener { v: View? -> performSearch() }
        val bundle = this.arguments
        // Missing arguments leave all three flags false.
        this.gasStation = bundle?.getBoolean(ExtraKey.IS_GAS_STATION.value()) ?: false
        this.usualGasStationSearch = bundle?.getBoolean(ExtraKey.IS_USUAL_GAS_STATION_SEARCH.value()) ?: false
        this.mandatoryChooseShop =
            bundle?.getBoolean(ExtraKey.MANDATORY_CHOOSE_SHOP.value(), false) ?: false


        if (getActivity() != null) {
            Log.d("--->", "activity is= " + getActivity()!!.getLocalClassName())
        }

        // Host type decides the return route for a chosen mall in onShopChosen and
        // openFavouriteMall.
        this.comingFromCoupon = getActivity() is CouponListActivity
        this.comingFromCatalogs = getActivity() is CatalogsActivity
        // The two CarrefourPayActivity flags exclude each other: MANDATORY_CHOOSE_SHOP picks
        // carrefourPayMandatory, its absence comingFromCarrefourPay.
        this.comingFromCarrefourPay = getActivity() is CarrefourPayActivity && !mandatoryChooseShop
        this.carrefourPayMandatory = getActivity() is CarrefourPayActivity && mandatoryChooseShop

        if (this.comingFromCarrefourPay || carrefourPayMandatory) {
            // The payment activity overrides the argument, so this must run before
            // setGasStationMode below.
            this.gasStation = (requireActivity() as CarrefourPayActivity).isGasStationPayment()
        }

        // Built before the presenter is attached so the view callbacks that update the list find
        // an adapter; they skip the update while it is null.
        setupShopsList(ArrayList())
        this.mPresenter.attachView(this)
        // Must come before setupTabs and updateToolbar, which read the mode through the flag and
        // isGasStationMode.
        this.mPresenter.setGasStationMode(this.gasStation)
        setupTabs()
        onPresenterReady()
        setupAutocomplete()
        updateToolbar()
    }

    @SuppressLint("MissingPermission")
    open fun onLocationEnabled(enabled: Boolean) {}

    /**
     * Builds the list adapter; a row callback with type 0 chooses the mall, type 1 toggles it as
     * favourite, and any other type or a position with no mall is ignored.
     */
    private fun setupShopsList(shopsList: List<Mall>) {
        binding.shopSearchList.setHasFixedSize(true)
        binding.shopSearchList.setLayoutManager(LinearLayoutManager(getActivity()))
        shopsAdapter = MallListAdapter(shopsList, object : PositionListener {
            override fun onPositionSelected(type: Int, position: Int) {
                val mall = shopsAdapter?.getMall(position)
                if (mall != null) {
                    when (type) {
                        0 -> onShopChosen(mall)
                        1 -> toggleFavourite(mall)
                        else -> {}
                    }
                }
            }
        })

        // Selection mode is on only for the coupon and catalogs hosts.
        shopsAdapter!!.setSelectionMode(this.comingFromCoupon || this.comingFromCatalogs)
        binding.shopSearchList.setAdapter(shopsAdapter)
    }

    /**
     * Non-empty results replace the list and go to the subclass hooks; an empty or null result
     * shows the no-result text only for a text search, and otherwise just empties the list.
     */
    override fun showMalls(malls: List<Mall>?, isSearch: Boolean) {
        if (malls != null && !malls.isEmpty()) {
            binding.shopSearchNoResult.setVisibility(View.GONE)
            binding.shopSearchDescription.setVisibility(View.VISIBLE)
            // Subclasses are told to clear before receiving the new malls, so they can drop the
            // previous set first.
            onMallsCleared()
            onMallsReceived(malls, isSearch)
            // The presenter's selected mall id is passed so the adapter can mark that mall among
            // the new rows.
            val id = if (mPresenter.hasSelectedMall()) mPresenter.selectedMall
                ?.mallId else ""
            shopsAdapter?.updateMalls(malls, id)
            shopsAdapter?.notifyDataSetChanged()
        } else if (isSearch) {
            // Gas mode decides which no-result text is shown.
            if (this.gasStation) {
                binding.shopSearchNoResultText.setText(requireContext().getString(R.string.gas_search_no_result))
            } else {
                binding.shopSearchNoResultText.setText(requireContext().getString(R.string.shop_search_no_result))
            }
            binding.shopSearchNoResult.setVisibility(View.VISIBLE)
            binding.shopSearchDescription.setVisibility(View.GONE)
        } else {
            clearShops()
        }
    }

    /** The favourite set on the map screen is marked in the list. */
    override fun showFavouriteMallOnMap(favouriteMall: Mall) = onFavouriteMallChanged(favouriteMall.mallId)

    /** The favourite loaded for this screen is the one highlighted. */
    override fun openMallDetail(mallId: String) {
        shopsAdapter?.setMallId(mallId)
        shopsAdapter?.notifyDataSetChanged()
    }

    /** Loads the shops again with the current mode and filters. */
    override fun refreshMalls() = onFilterChanged(true)

    /**
     * Empties the list with no selected id; subclasses may override it.
     */
    open fun clearShops() {
        shopsAdapter?.updateMalls(ArrayList<Mall>(), null)
        shopsAdapter?.notifyDataSetChanged()
    }

    /**
     * Marks a favourite by id and redraws every row.
     */
    fun onFavouriteMallChanged(mallId: String) {
        shopsAdapter?.setFavoriteMallId(mallId)
        shopsAdapter?.notifyDataSetChanged()
    }

    fun showErrorMessage(message: String) {
        (requireActivity() as BaseActivity).showMessage(message)
    }

    fun onRequestFinished() {
        // When isActive() reports false the loading indicator is left untouched.
        if (!isActive()) {
            return
        }
        hideLoading()
    }

    /**
     * Sends the opening analytics event, adds the map tab at position 0 and the list tab at
     * position 1, and switches the map and list views on tab changes.
     */
    private fun setupTabs() {
        // Gas mode wins over catalogs, which wins over the plain store event; the tab listener
        // keeps the same order. The listener is added only after the tabs exist, so this call is
        // what reports the first map view.
        if (this.gasStation) {
            AnalyticsTracker.sendFuelStationEvent(
                requireActivity(),
                FuelStationEventType.MAP,
                "",
                ""
            )
        } else if (this.comingFromCatalogs) {
            AnalyticsTracker.sendBrochureEvent(
                requireActivity(), BrochureEvent.CHANGE_SHOP_MAP,
                null, "", ""
            )
        } else {
            AnalyticsTracker.sendStoreEvent(requireActivity(), ShopScreen.MAP, "", "")
        }


        binding.tabHost.addTab(
            binding.tabHost.newTab().setText(resources.getString(R.string.shop_search_tab_1))
        )
        binding.tabHost.addTab(
            binding.tabHost.newTab().setText(resources.getString(R.string.shop_search_tab_2))
        )

        (binding.tabHost.getChildAt(0) as ViewGroup).getChildAt(0).setId(R.id.shop_tab_map)
        (binding.tabHost.getChildAt(0) as ViewGroup).getChildAt(1).setId(R.id.shop_tab_list)

        // Position 1 shows the list and hides the map; any other position does the reverse. In gas
        // mode the description text is switched to match the visible view.
        binding.tabHost.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == 1) {
                    if (gasStation) {
                        AnalyticsTracker.sendFuelStationEvent(
                            requireActivity(),
                            FuelStationEventType.LIST,
                            "",
                            ""
                        )
                    } else if (comingFromCatalogs) {
                        AnalyticsTracker.sendBrochureEvent(
                            requireActivity(), BrochureEvent.CHANGE_SHOP_LIST,
                            null, "", ""
                        )
                    } else {
                        AnalyticsTracker.sendStoreEvent(
                            requireActivity(),
                            ShopScreen.LIST,
                            "",
                            ""
                        )
                    }
                    binding.shopSearchMap.setVisibility(View.GONE)
                    binding.shopSearchList.setVisibility(View.VISIBLE)
                    if (mPresenter.isGasStationMode) {
                        binding.shopSearchDescription.setText(resources.getString(R.string.gas_search_description_list))
                    }
                } else {
                    if (gasStation) {
                        AnalyticsTracker.sendFuelStationEvent(
                            requireActivity(),
                            FuelStationEventType.MAP,
                            "",
                            ""
                        )
                    } else if (comingFromCatalogs) {
                        AnalyticsTracker.sendBrochureEvent(
                            requireActivity(),
                            BrochureEvent.CHANGE_SHOP_MAP,
                            null,
                            "",
                            ""
                        )
                    } else {
                        AnalyticsTracker.sendStoreEvent(
                            requireActivity(),
                            ShopScreen.MAP,
                            "",
                            ""
                        )
                    }
                    binding.shopSearchMap.setVisibility(View.VISIBLE)
                    binding.shopSearchList.setVisibility(View.GONE)
                    if (mPresenter.isGasStationMode) {
                        binding.shopSearchDescription.setText(resources.getString(R.string.gas_search_description))
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Wires the search box: suggestions come from the presenter's cities and postal codes, and a
     * search runs on the IME search key or on picking a suggestion.
     */
    private fun setupAutocomplete() {
        val arrayAdapter = FilterableArrayAdapter(
            getContext(),
            R.layout.autocomplete_dropdown,
            mPresenter.getCitiesAndPostalCodes(requireContext())
        )
        binding.shopSearchInput.setAdapter(arrayAdapter)
        binding.shopSearchInput.setOnEditorActionListener(TextView.OnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            // IME search action
            if (actionId == 3) {
                performSearch()
                if (v != null) {
                    hideKeyboard(v)
                }
                // Returning true consumes the search key; other actions fall through to default
                // handling.
                return@OnEditorActionListener true
            }
            false
        })
        binding.shopSearchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Digit-only text needs three characters before suggestions appear, other text two:
            // '28' shows none, '280' does, and 'Ma' already does.
            override fun afterTextChanged(s: Editable) {
                if (StringUtils.isDigits(binding.shopSearchInput.getText().toString())) {
                    binding.shopSearchInput.setThreshold(3)
                } else {
                    binding.shopSearchInput.setThreshold(2)
                }
            }
        })
        binding.shopSearchInput.setOnItemClickListener(OnItemClickListener { parent, view, position, id ->
            performSearch()
            hideKeyboard(binding.shopSearchInput)
        })
        // Focusing the box brings the description back over any earlier no-result message.
        binding.shopSearchInput.setOnFocusChangeListener(OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.shopSearchDescription.setVisibility(View.VISIBLE)
                binding.shopSearchNoResult.setVisibility(View.GONE)
            }
        })
    }

    /**
     * Only trailing whitespace is trimmed, so '  Madrid  ' is sent as '  Madrid'. Clearing focus
     * lets the focus listener fire again on the next tap.
     */
    fun performSearch() {
        searchInProgress = false
        mPresenter.searchByText(binding.shopSearchInput.getText().toString().trimEnd())
        binding.shopSearchInput.clearFocus()
        hideKeyboard(binding.shopSearchInput)
    }

    /**
     * Routes a chosen mall, and the first matching case wins: usual gas search opens the detail
     * screen, a ShopsSearchActivity host gets the mall as an activity result and finishes, then
     * catalogs, then coupon, and otherwise the mall goes through updateZensaTec and
     * openFavouriteMall.
     */
    fun onShopChosen(mall: Mall) {
        if (this.usualGasStationSearch) {
            openShopDetail(mall)
        } else if (this.getActivity() is ShopsSearchActivity) {
            // The mall is also kept as pending in the app session before the activity closes.
            AppSession.getInstance().setPendingMall(mall)
            mPresenter.updateZensaTec(mall)


            val data = Intent()
            data.putExtra("SHOP_CHOSEN_OK", mall)
            requireActivity().setResult(ResultCode.SHOP_CHOSEN_OK.value, data)
            requireActivity().finish()
        } else if (this.comingFromCatalogs) {
            returnToCatalogs(mall)
        } else if (this.comingFromCoupon) {
            returnToCoupon(mall)
        } else {
            mPresenter.updateZensaTec(mall)
            openFavouriteMall(mall)
        }
    }

    /**
     * Payment hosts without the mandatory flag get the mall directly; every other host receives it
     * as a SHOP_GAS_CHOSEN_OK result and is finished.
     */
    fun returnToGasStation(favouriteMall: Mall) {
        if (this.comingFromCarrefourPay) {
            returnToCarrefourPay(favouriteMall)
            return
        }
        Logger.log("[ShopsSearchFragment] returnToGasStation")
        val iResult = Intent()
        iResult.putExtra("SHOP_GAS_CHOSEN_OK", favouriteMall)
        requireActivity().setResult(ResultCode.SHOP_GAS_CHOSEN_OK.value, iResult)
        requireActivity().finish()
    }


    /**
     * Builds a new dialog on every opening; its rows are bound to the presenter's own
     * searchFilters list, so edits made here act on the shared filter state.
     */
    private fun showFilterDialog() {
        val dialogBinding: DialogShopSearchFiltersBinding =
            DialogShopSearchFiltersBinding.inflate(layoutInflater)
        filterDialog = Dialog(requireActivity(), android.R.style.Theme_Translucent_NoTitleBar)
        // A tap outside cancels the dialog without running the Done or Close handlers, so neither
        // the filters nor the filter button are updated from the boxes.
        filterDialog!!.setCanceledOnTouchOutside(true)
        filterDialog?.setContentView(dialogBinding.getRoot())
        dialogBinding.shopSearchFilterDoneButton.setTypeface(
            Typeface.createFromAsset(
                requireContext().getAssets(),
                "fonts/SourceSansPro-SemiBold.ttf"
            )
        )
        dialogBinding.shopSearchFilterRecycler.setHasFixedSize(true)
        dialogBinding.shopSearchFilterRecycler.setLayoutManager(LinearLayoutManager(getActivity()))

        val adapter = SearchFilterAdapter(mPresenter.searchFilters)
        dialogBinding.shopSearchFilterRecycler.setAdapter(adapter)
        // Row taps flip the row's check box through ItemCheckToggler; applyFilterSelection reads
        // the boxes back into the filters when Done is pressed.
        val itemClickListener: ItemCheckToggler = ItemCheckToggler(dialogBinding)
        val itemOnTouchListener: FilterTouchListener = FilterTouchListener(
            itemClickListener, requireActivity(), dialogBinding.shopSearchFilterRecycler
        )

        dialogBinding.shopSearchFilterRecycler.addOnItemTouchListener(itemOnTouchListener)
        // Remove all writes checked = true into every filter, which updateFilterButton treats as
        // no active filter, and redraws the rows; it does not reload the shops by itself.
        dialogBinding.shopSearchFilterRemoveAll.setOnClickListener { v ->
            for (filter in mPresenter.searchFilters) {
                filter.checked = true
            }
            adapter.notifyDataSetChanged()
        }
        // Done reads the boxes into the filters, which either empties the list or asks for a
        // reload, then updates the button.
        dialogBinding.shopSearchFilterDoneButton.setOnClickListener { v ->
            applyFilterSelection(dialogBinding.shopSearchFilterRecycler)
            refreshFilterButton()
            filterDialog?.dismiss()
        }
        // Close skips applyFilterSelection, so box changes are not read back; anything Remove all
        // wrote stays in the list.
        dialogBinding.shopSearchFilterClose.setOnClickListener { v ->
            refreshFilterButton()
            filterDialog?.dismiss()
        }
        filterDialog?.show()
    }

    /**
     * The add-favourite analytics event fires only when the presenter has no selected mall yet;
     * the selection is made either way.
     */
    fun toggleFavourite(mall: Mall) {
        if (!mPresenter.hasSelectedMall()) {
            AnalyticsTracker.sendScreenNameEvent(
                MallInteraction.INTERACTION_ADD_FAVORITE,
                mall
            )
        }
        this.mPresenter.selectMall(mall)
    }

    /**
     * Hosts are checked in order: coupon, mandatory payment, optional payment. Otherwise the list
     * highlights the presenter's selected id, unless this is a mandatory choice inside
     * ShopsSearchActivity, which ends the activity with the mall as result.
     */
    override fun openFavouriteMall(favouriteMall: Mall) {
        if (this.comingFromCoupon) {
            returnToCoupon(favouriteMall)
        } else if (this.carrefourPayMandatory) {
            returnToCarrefourPayMandatory(favouriteMall)
        } else if (this.comingFromCarrefourPay) {
            returnToCarrefourPay(favouriteMall)
        } else if (!this.mandatoryChooseShop || getActivity() !is ShopsSearchActivity) {
            hideLoading()
            shopsAdapter?.setMallId(mPresenter.selectedMallId)
            shopsAdapter?.notifyDataSetChanged()
        } else {
            val iResult = Intent()
            iResult.putExtra("SHOP_CHOSEN_OK", favouriteMall)
            requireActivity().setResult(ResultCode.SHOP_CHOSEN_OK.value, iResult)
            requireActivity().finish()
        }
    }

    override fun showFailure(failureType: FailureType) {
        (requireActivity() as BaseActivity).showFailure(failureType)
    }

    private fun openFilterDialog() {
        showFilterDialog()
    }

    /**
     * Shows the idle look only when every filter is checked, and the active look with the clear
     * button once any filter is unchecked. For [checked, unchecked, checked] the loop stops at the
     * second and picks the active look; an empty list keeps the idle look.
     */
    private fun updateFilterButton() {
        // All filters checked means no filter is active
        var showUpdateButton = true
        for (filter in mPresenter.searchFilters) {
            if (!filter.checked) {
                showUpdateButton = false
                break
            }
        }
        if (showUpdateButton) {
            binding.shopSearchClearFilterButton.setVisibility(View.GONE)
            binding.shopSearchFilterImage.setImageResource(R.drawable.ic_filter)
            binding.shopSearchFilterButton.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.light_blue_carrefour)
            )
            binding.shopSearchFilterButton.setText(resources.getString(R.string.shop_search_filter_button))
        } else {
            binding.shopSearchClearFilterButton.setVisibility(View.VISIBLE)
            binding.shopSearchFilterImage.setImageResource(R.drawable.ic_filter_selected)
            binding.shopSearchFilterButton.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.texts_medium_grey
                )
            )
            binding.shopSearchFilterButton.setText(resources.getString(R.string.shop_search_active_filter_button))
        }
    }

    /**
     * Checks every filter, puts the button back in its idle look and asks for a reload through
     * onFilterChanged(true).
     */
    private fun resetFilters() {
        for (filter in mPresenter.searchFilters) {
            filter.checked = true
        }
        updateFilterButton()
        onFilterChanged(true)
    }

    /**
     * Fuel-station malls open GasStationDetailActivity and all others ShopDetailActivity, judged
     * by comparing mallType with the FUEL_STATION pin type's string form.
     */
    private fun openShopDetail(mall: Mall) {
        val isFuelStationDetail = ShopPinType.FUEL_STATION.toString() == mall.mallType
        val shopIntent = Intent(
            getContext(),
            if (isFuelStationDetail) GasStationDetailActivity::class.java else ShopDetailActivity::class.java
        )
        // SINGLE_TOP keeps a second copy from being started when that activity is already on top.
        shopIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val shopBundle = Bundle()
        shopBundle.putParcelable("selectedMall", mall)
        // comingFromChange is passed on only when this fragment's arguments carry it as true.
        if (this.arguments != null && requireArguments().getBoolean("comingFromChange")) {
            shopBundle.putBoolean("comingFromChange", true)
        }
        shopIntent.putExtras(shopBundle)
        startActivity(shopIntent)
    }

    /**
     * Acts only under CatalogsActivity: sets its title back, hands the mall to its presenter if it
     * has one, then removes this fragment.
     */
    private fun returnToCatalogs(mall: Mall) {
        if (getActivity() is CatalogsActivity) {
            val activity = getActivity() as CatalogsActivity
            activity.setToolbarTitle(getString(R.string.catalogs_title))
            (getActivity() as CatalogsActivity).getCatalogsPresenter()?.onMallSelected(mall)
            (getActivity() as CatalogsActivity).getNavigator().removeFragment(this)
        }
    }

    /**
     * Reached only when comingFromCoupon is set, so the host is a CouponListActivity; the fragment
     * is removed before the mall reaches the coupon presenter.
     */
    private fun returnToCoupon(mall: Mall) {
        if (getActivity() != null) {
            val couponListActivity = getActivity() as CouponListActivity
            couponListActivity.getNavigator().removeFragment(this)
            val presenter = couponListActivity.getCouponListPresenter()
            presenter?.selectMall(mall)
        }
    }

    /**
     * Unlike the mandatory variant, this uses requireActivity, which throws when the fragment is
     * detached; the mall is handed over before the fragment is removed.
     */
    private fun returnToCarrefourPay(mall: Mall) {
        val carrefourPayActivity = requireActivity() as CarrefourPayActivity
        carrefourPayActivity.onMallSelected(mall)
        (requireActivity() as BaseActivity).getNavigator().removeFragment(this)
    }

    private fun returnToCarrefourPayMandatory(favouriteMall: Mall) {
        if (getActivity() != null) {
            val carrefourPayActivity = getActivity() as CarrefourPayActivity
            carrefourPayActivity.onMallSelected(favouriteMall)
            carrefourPayActivity.getNavigator().removeFragment(this)
        }
    }

    /**
     * Sets the title, search bar and filter button per host; only the coupon and catalogs branches
     * save a title for onDestroyView to restore. Gas mode hides the search bar and leaves the
     * filter button untouched.
     */
    private fun updateToolbar() {
        if (requireActivity() is CouponListActivity) {
            (requireActivity() as CouponListActivity).setToolbarTitle(getString(R.string.shop_search_change_title))
            toolbarTitle = getString(R.string.coupon_list_toolbar)
            binding.shopSearchBar.setVisibility(View.VISIBLE)
            refreshFilterButton()
        } else if (getActivity() is CatalogsActivity) {
            (getActivity() as CatalogsActivity).setToolbarTitle(getString(R.string.catalogs_title_change_shop))
            toolbarTitle = getString(R.string.catalogs_available_this_shop)
            binding.shopSearchBar.setVisibility(View.VISIBLE)
            // Catalogs load the presenter's basic filter set before the button reads it.
            mPresenter.loadBasicFilters()
            refreshFilterButton()
            binding.shopSearchDescription.setText(R.string.catalogs_map_select_shop_text)
        } else if (mPresenter.isGasStationMode) {
            (requireActivity() as BaseActivity).setToolbarTitle(getString(R.string.gas_search_main_title))
            binding.shopSearchDescription.setText(resources.getString(R.string.gas_search_description))
            binding.shopSearchBar.setVisibility(View.GONE)
        } else {
            (requireActivity() as BaseActivity).setToolbarTitle(getString(R.string.shop_search_main_title))
            binding.shopSearchBar.setVisibility(View.VISIBLE)
            refreshFilterButton()
        }
    }

    private fun refreshFilterButton() {
        updateFilterButton()
    }

    /**
     * An authentication error is shown by the host; any other failure goes back, but only while
     * attached.
     */
    fun handleFailure(failureType: FailureType) {
        if (failureType == FailureType.AUTHENTICATION_ERROR) {
            (requireActivity() as BaseActivity).showFailure(failureType)
        } else if (getActivity() != null) {
            requireActivity().onBackPressed()
        }
    }

    /**
     * Reads the dialog's check boxes into the filters, then either empties the list or asks for a
     * reload.
     */
    private fun applyFilterSelection(filterRecycler: RecyclerView) {
        // Capturamos el estado de los filtros desde el RecyclerView
        val filterSize = mPresenter.searchFilters.size
        var allUnchecked = true

        // Reads each checkbox from its view holder; a filter whose row has no bound holder keeps
        // its current checked state.
        for (i in 0 until filterSize) {
            val holder = filterRecycler.findViewHolderForAdapterPosition(i) as ShopsFilterViewHolder?
            val checked = holder?.getCheckBox()?.isChecked ?: mPresenter.searchFilters[i].checked
            mPresenter.searchFilters[i].checked = checked
            if (checked) allUnchecked = false
        }

        // When every filter ends unchecked the list is emptied and no reload is requested: three
        // rows all unchecked lead here, while a single checked row among them leads to
        // onFilterChanged(true).
        if (allUnchecked) {
            clearShops()
        } else {
            onFilterChanged(true)
        }
    }



}
