/*
 * Runs the fuel station tab of the home screen, registering itself with MallFuelPresenter as its
 * FuelStationView so the presenter can switch the UI between a no-location panel and a station
 * body with payment buttons. Location recovery runs through two result launchers registered in
 * onCreate: the system location dialog and then the app settings screen. Each of them ends in
 * refreshFuelData when the result is OK. A Compose ClubIA button floats over the layout, and its
 * bottom margin is recomputed in a posted callback after every change to the button row's
 * visibility. presenter and the location manager are lateinit and must be assigned before onBind
 * runs.
 */
package com.vellarix.crfmobile.store.views

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import analytics2.AnalyticsTracker
import analytics3.FuelStationEventType
import analytics3.ScreenTag
import app.ui4.PulseButton
import com.vellarix.crfmobile.R
import app.base.BaseActivity
import com.vellarix.crfmobile.clubia.view.ClubIAActivity
import com.vellarix.crfmobile.home.view.HomeActivity
import com.vellarix.crfmobile.model.Schedule
import com.vellarix.crfmobile.model.malls.Mall
import com.vellarix.crfmobile.refuel.view.RefuelActivity
import customization.HyperCustomizationProductDetail
import app.binding2.FuelBinding
import app.dorrelor.MallFuelPresenter
import app.mall.FuelStationView
import app.location.LocationManager2
import location.LocationUtils
import locationsettings.isLocationEnabled
import locationsettings.openAppSettings
import locationsettings.requestLocationSettings
import logging.Logger2
import banner.BannerAction
import extras.ExtraKey
import constants.ResultCode
import permission.isPermissionGranted
import app.customer.CustomerRepository
import storelocation.MallLocator.MallLocationState
import app.barcode.ScreenFactory
import viewutils.loadAppImage
import com.vellarix.crfmobile.base.extensions.logFragmentMessage
import app.coupon2.setVisibleIf
import kotlin.math.roundToInt

class FuelFragment : StoreFragmentBase(), FuelStationView {

    /**
     * Assigned only in getContentView, so any binding access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FuelBinding
    override fun getContentView(): View {
        binding = FuelBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Set from outside this class; onBind uses it unchecked, while reloadPresenter and
     * checkLocationAndLoad test isInitialized first.
     */
    lateinit var presenter: MallFuelPresenter

    /**
     * Read only in onBind, where it is handed to the CustomerRepository that drives the store
     * header.
     */
    lateinit var carrefourLocationManager: LocationManager2

    /**
     * Both launchers must be registered in onCreate, because the Activity Result API throws if
     * registration happens after the fragment reaches STARTED.
     */
    private lateinit var locationDialogLauncher: ActivityResultLauncher<IntentSenderRequest>
    private lateinit var settingsLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        locationDialogLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            onLocationDialogResult(it)
        }

        settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onLocationPermissionResult(it)
        }
    }

    /**
     * The presenter is bound to the view lifecycle before any listener or card load can call back
     * into the view, and super.onBind runs last, after the customer, screen feature and banner are
     * set.
     */
    override fun onBind() {
        presenter.bind(this, viewLifecycleOwner.lifecycle)
        setCustomer(CustomerRepository(binding.storeHeaderContainer, carrefourLocationManager))
        setScreenFeature(
            ScreenFactory.createBindingFeature(
                requireContext(),
                binding.addressContainer
            )
        )
        // The banner controller may be null, and the safe calls then skip setup and the title.
        getBannerController()?.setup()
        context?.getString(R.string.location)?.let { getBannerController()?.setTitle(it) }
        setupWizardTutorial()
        setupButtonListeners()
        setupBannerClick()
        presenter.loadCards()
        presenter.loadClubIaConfig()
        presenter.observeClubIa()
        super.onBind()
    }


    /**
     * Updates the host header first, then starts the presenter's fuel load and station query; both
     * location-recovery callbacks and checkLocationAndLoad funnel here.
     */
    private fun refreshFuelData() {
        showLocationState()
        presenter.initFuelLoad()
        presenter.loadFuelStations()
    }


    override fun setupComposeContent() {
        // The button text comes from the presenter's ClubIA config at composition time and is null
        // when no config is loaded.
        binding.clubIAButton.setContent {
            PulseButton(
                text = presenter.getClubIAConfig()?.buttonText,
                onClick = { onClubIAClicked() }
            )
        }
        binding.clubIAButton.visibility = View.VISIBLE
        // Posting defers the margin calculation until after layout, so lyButtons.height reflects a
        // measured size rather than 0.
        binding.clubIAButton.post {
            adjustBottomMarginAfterRender()
        }
    }

    private fun adjustBottomMarginAfterRender() {
        adjustBottomMargin()
    }

    /**
     * Example: MARGIN_DP 8 at density 2.75 gives 22 px; with the body and the button row both
     * visible and the row 150 px tall, the margin becomes 172 px, otherwise 22 px. The method
     * exits silently if the button is not inside a ConstraintLayout.
     */
    private fun adjustBottomMargin() {
        val params = (binding.clubIAButton.layoutParams as? ConstraintLayout.LayoutParams) ?: return
        val baseMarginPx = (MARGIN_DP * resources.displayMetrics.density).roundToInt()
        val buttonsHeight = if (binding.rlBodyLayout.visibility == View.VISIBLE && binding.lyButtons.visibility == View.VISIBLE) {
            binding.lyButtons.height
        } else {
            0
        }
        params.bottomMargin = baseMarginPx + buttonsHeight
        binding.clubIAButton.layoutParams = params
        // Raises the button above its siblings so the row it is offset from does not cover it.
        binding.clubIAButton.bringToFront()
    }

    /**
     * Does nothing when detached; the host must be a HomeActivity, since both casts assume it, and
     * the intent is launched through that activity's ClubIA launcher.
     */
    private fun openClubIA() {
        val context = activity ?: return
        AnalyticsTracker.trackClubIAOpened()
        (activity as BaseActivity).setNavigatingAway(true)
        val intent = Intent(context, ClubIAActivity::class.java)
        (activity as HomeActivity).getClubIALauncher().launch(intent)
    }

    /**
     * Rebinds to the current view lifecycle and re-registers the fuel callback before reloading
     * cards; skipped entirely if the presenter was never assigned.
     */
    override fun reloadPresenter() {
        if (::presenter.isInitialized) {
            presenter.bind(this, viewLifecycleOwner.lifecycle)
            presenter.setFuelCallback(this)
            presenter.reloadCards()
        }
    }

    override fun onPause() {
        super.onPause()
        getBannerController()?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        getBannerController()?.release()
    }

    override fun showLocationState() {
        // The header update is queued on the view and dropped if there is no view, while
        // onLocationReady is called at once.
        view?.post {
            (requireActivity() as? HomeActivity)?.updateHeaderForLocation()
        }
        (activity as? HomeActivity)?.onLocationReady()
    }

    override fun showNoLocationState() {
        // Mirrors showLocationState for the no-location case, with the same posted header update
        // and immediate host callback.
        view?.post {
            (requireActivity() as? HomeActivity)?.updateHeaderForNoLocation()
        }
        (activity as? HomeActivity)?.onNoLocation()
    }

    override fun showLoading() {
    }

    override fun refreshHeader() {
    }

    override fun hideLoading() {
    }

    override fun hideStoreInfo() {
    }

    /**
     * Hides the station body, so the posted margin adjustment resolves to the base margin only,
     * then fills the no-GPS panel and routes its action to onSearchLocationClicked.
     */
    override fun showNoLocation() {
        setVisibleIf(binding.rlBodyLayout, false)
        binding.clubIAButton.post {
            adjustBottomMarginAfterLayout()
        }
        setVisibleIf(binding.noMallGpsLayout.root, true)
        binding.noMallGpsLayout.tvTitle.text = context?.getString(R.string.gas_station_header_text_1)
        binding.noMallGpsLayout.tvDescription.text = context?.getString(R.string.gas_station_header_text_2)
        loadAppImage(binding.noMallGpsLayout.img, R.drawable.ic_buscar_eess)
        binding.noMallGpsLayout.textView.text = requireContext().getString(R.string.search_fuel_carrefour)
        binding.noMallGpsLayout.actionSeeMyPurchases.visibility = View.GONE
        binding.noMallGpsLayout.noLocationComponent.setActionButtonIConVisible(true)
        binding.noMallGpsLayout.noLocationComponent.setActionButtonTextStyle(R.style.TitleTextStyle)
        binding.noMallGpsLayout.noLocationComponent.setListener(::onSearchLocationClicked)
        binding.noMallGpsLayout.noLocationComponent.setSubtitle(context?.getString(R.string.gas_station_header_text_3))
        // With a null mall the analytics event is reported with "none" and an empty id.
        showMallDetails(null)
    }


    private fun adjustBottomMarginAfterLayout() {
        adjustBottomMargin()
    }

    /**
     * With a null mall only the body is shown. isLocated true shows the button row, tutorial and
     * primary checkout button. false attaches the banner, shows distance and the address
     * component.
     */
    override fun showMall(mall: Mall?, isLocated: Boolean) {
        setVisibleIf(binding.rlBodyLayout, true)
        showMallDetails(mall)
        mall?.let {
            setVisibleIf(binding.lyButtons, isLocated)
            binding.clubIAButton.post {
                adjustBottomMarginAfterLocate()
            }
            setVisibleIf(binding.noMallGpsLayout.root, false)
            bindMallDetails(mall)
            if (isLocated) {
                presenter.setOnlinePaymentFlags()
                setVisibleIf(binding.wizardTutorialComponent, true)
                setVisibleIf(binding.addressContainer.componentContainer, false)
                // This also forces lyButtons visible, overriding the setVisibleIf above.
                configureCheckoutButton(false)
            } else {
                // The banner is attached for this mall but left inactive.
                getBannerController()?.attachMall(this, "FuelView", mall)
                getBannerController()?.setActive(false)
                getCustomer().setDistance(context, mall.distanceAsString)
                setVisibleIf(binding.wizardTutorialComponent, false)
                setVisibleIf(binding.addressContainer.componentContainer, true)
            }

        }
    }

    private fun adjustBottomMarginAfterLocate() {
        adjustBottomMargin()
    }

    override fun onFailure(mall: Mall?, state: MallLocationState) {
    }

    override fun registerResultLaunchers() {
        // A station chosen elsewhere triggers a reload only when the result code equals
        // SHOP_GAS_CHOSEN_OK; every other code is ignored.
        setGasStationResultLauncher(
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == ResultCode.SHOP_GAS_CHOSEN_OK.value) {
                    presenter.loadFuelStations()
                }
            }
        )
        setFastPaymentResult(
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onFastPaymentResult)
        )
    }

    private fun setupButtonListeners() {
        binding.buttonRefuel.setOnClickListener(::onFuelButtonClicked)
        binding.buttonGoCheckout.setOnClickListener(::onGoCheckoutClicked)
        binding.phoneText.setOnClickListener(::onPhoneClicked)
    }

    private fun bindMallDetails(mall: Mall) {
        // An empty phone hides the phone row, so the click listener on phoneText cannot fire.
        if (mall.phone.isEmpty()) {
            setVisibleIf(binding.lyPhone, false)
        } else {
            setVisibleIf(binding.lyPhone, true)
            binding.phoneText.text = mall.phone
        }
        binding.scheduleText.text = mall.fullTimetable
        binding.addressText.text = mall.fullAddressInline
    }

    /**
     * Sets the screen section, then sends the main-page event only while the fragment is visible
     * and attached.
     */
    private fun showMallDetails(mall: Mall?) {
        trackFuelScreenView()
        if (isVisible) {
            activity?.let {
                if (mall != null) {
                    AnalyticsTracker.setMallName(mall.name)
                    AnalyticsTracker.setMallId(mall.mallId)
                    AnalyticsTracker.trackFuelStationEvent(
                        it, FuelStationEventType.MAIN_PAGE, mall.name, mall.mallId
                    )
                } else {
                    AnalyticsTracker.trackFuelStationEvent(
                        it, FuelStationEventType.MAIN_PAGE, "none", ""
                    )
                }
            }
        }
    }

    private fun onPhoneClicked(view: View) {
        presenter.onPhoneClick()
    }

    private fun onFuelButtonClicked(view: View) {
        presenter.onPaymentOptionClicked(false)
    }

    private fun onGoCheckoutClicked(view: View) {
        presenter.onPaymentOptionClicked(true)
    }

    /**
     * Non-OK results are dropped. After an OK result, enabled fast payment goes through the banner
     * action, otherwise straight to goCheckout.
     */
    private fun onFastPaymentResult(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) return
        if (presenter.isFastPaymentEnabled()) onBannerAction(BannerAction.CTA_FAST_PAYMENT)
        else goCheckout()
    }

    /**
     * Does nothing when no station is selected. SINGLE_TOP reuses RefuelActivity if it is already
     * on top, and the station is passed under the GAS_STATION extra.
     */
    override fun goCheckout() {
        val gasStation = presenter.getSelectedFuelStation()
        gasStation?.let {
            val intent = Intent(context, RefuelActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.putExtra(ExtraKey.GAS_STATION.value(), it)
            requireContext().startActivity(intent)
        }
    }

    override fun navigateToFuelStation(fuelStationId: String) {
        // Only writes the id into pumpsTable; no screen change happens here.
        binding.pumpsTable.setTextOrEmpty(fuelStationId)
    }

    /**
     * If neither the new flow nor the refuel flag is active, isRefuelEnabled decides; otherwise
     * isNewRefuelEnabled does, and both paths also need a selected station. Example: old flow,
     * refuel enabled and no station hides the button.
     */
    override fun configureRefuelButton() {
        logFragmentMessage(this, "configureRefuelButton() " + presenter.isRefuelEnabled())
        if (!presenter.isNewRefuelFlow() && !presenter.getConfig().isRefuelFlagActive()) {
            if (presenter.isRefuelEnabled() && presenter.isStationSelected()) {
                setRefuelButtonVisible(true)
            } else setRefuelButtonVisible(false)
        } else {
            if (presenter.isNewRefuelEnabled() && presenter.isStationSelected()) {
                setRefuelButtonVisible(true)
            } else setRefuelButtonVisible(false)
        }
    }

    /**
     * Needs both the location permission and device location services enabled; otherwise the
     * presenter is told location is unavailable. With no presenter only the analytics section is
     * set.
     */
    override fun checkLocationAndLoad() {
        val visible = isVisible
        logFragmentMessage(this, "FuelView isVisible $visible - permission:${LocationUtils.hasLocationPermission()}")
        trackFuelScreenView()
        if (::presenter.isInitialized) {
            if (LocationUtils.hasLocationPermission() && isLocationEnabled(context)) {
                refreshFuelData()
                return
            }
            presenter.onLocationUnavailable()
        }
    }

    /**
     * When shown, the refuel button takes the primary style and the checkout button switches to
     * the outlined secondary style.
     */
    private fun setRefuelButtonVisible(visible: Boolean) {
        if (visible) {
            configureCheckoutButton(true)
            setVisibleIf(binding.buttonRefuel, true)
            binding.buttonRefuel.setTitle(context?.getString(R.string.gas_station_header_button))
            binding.buttonRefuel.setButtonDrawable(R.drawable.button_blue_carrefour)
            binding.buttonRefuel.setTextColor(R.color.white)
            binding.buttonRefuel.setLeftIconVisible(false)
        } else setVisibleIf(binding.buttonRefuel, false)
    }

    override fun setBannerView() {
        getCustomer().setBannerListener(presenter)
        getCustomer().setCtaListener(presenter)
    }

    override fun showStoreCalendar(storeCalendar: List<Schedule>?) {
    }

    override fun showHyperCustomizationProducts(
        hyperCustomizationProducts: List<HyperCustomizationProductDetail>,
        storeName: String?
    ) {
    }

    /**
     * Five tutorial images; getDrawable can return null, which is why the list holds nullable
     * entries.
     */
    private fun setupWizardTutorial() {
        val drawables: List<Drawable?> = listOf(
            AppCompatResources.getDrawable(requireContext(), R.drawable.wizard_gas_one),
            AppCompatResources.getDrawable(requireContext(), R.drawable.wizard_gas_two),
            AppCompatResources.getDrawable(requireContext(), R.drawable.wizard_gas_three),
            AppCompatResources.getDrawable(requireContext(), R.drawable.wizard_gas_four),
            AppCompatResources.getDrawable(requireContext(), R.drawable.wizard_gas_five)
        )
        binding.wizardTutorialComponent.setTitle(context?.getString(R.string.discovery_how_to_pay_from_car))
        binding.wizardTutorialComponent.setItemsDrawable(drawables)
    }

    /**
     * true gives checkout the outlined style without an icon, beside the refuel button; false
     * gives it the primary style with the QR icon.
     */
    private fun configureCheckoutButton(refuelVisible: Boolean) {
        setVisibleIf(binding.lyButtons, true)
        binding.clubIAButton.post {
            adjustBottomMarginAfterButtons()
        }
        setVisibleIf(binding.buttonGoCheckout, true)
        if (refuelVisible) {
            binding.buttonGoCheckout.setTitle(context?.getString(R.string.tab_shop_button_pay)?.uppercase())
            binding.buttonGoCheckout.setButtonDrawable(R.drawable.border_white_stroke_blue)
            binding.buttonGoCheckout.setTextColor(R.color.dark_blue_carrefour)
            binding.buttonGoCheckout.setLeftIconVisible(false)
        } else {
            binding.buttonGoCheckout.setTitle(context?.getString(R.string.tab_shop_button_pay)?.uppercase())
            binding.buttonGoCheckout.setButtonDrawable(R.drawable.button_blue_carrefour)
            binding.buttonGoCheckout.setTextColor(R.color.white)
            binding.buttonGoCheckout.setLeftIcon(R.drawable.ic_qr_new)
            binding.buttonGoCheckout.setLeftIconVisible(true)
        }
    }

    /**
     * One of several identical wrappers around adjustBottomMargin, each used from a posted
     * callback after the button row may have changed.
     */
    private fun adjustBottomMarginAfterButtons() {
        adjustBottomMargin()
    }

    /**
     * The analytics section and subsection are set only while the fragment is visible, so hidden
     * tabs do not overwrite them.
     */
    private fun trackFuelScreenView() {
        if (isVisible) {
            AnalyticsTracker.setPageSection(ScreenTag.HYPERMARKET.tag)
            AnalyticsTracker.setPageSubsection(ScreenTag.FUEL_STATION.tag)
        }
    }

    private fun setupBannerClick() {
        binding.noMallGpsLayout.btnSearch.setOnClickListener { v -> onBannerSearchClick(v) }
    }

    private fun onBannerSearchClick(v: View) {
        presenter.performAction(BannerAction.BANNER_SEARCH_SHOP)
    }

    /**
     * The banner action argument is not read. If location services are off, the system dialog is
     * requested first; if they are on, the app settings screen opens for the permission.
     */
    private fun onSearchLocationClicked(it: BannerAction) {
        val locationTurnedOn: Boolean = isLocationEnabled(context)
        if (!locationTurnedOn) {
            requestLocationSettings(context, locationDialogLauncher)
            return
        }

        // location is turned on then require permission
        context?.let { openAppSettings(it, settingsLauncher) }
    }

    /**
     * Only RESULT_OK continues. If fine location is still not granted, the settings screen
     * follows; a null context skips that check and goes straight to refreshing.
     */
    private fun onLocationDialogResult(result: ActivityResult) {
        Logger2.e(TAG, "locationDialogLauncher result: $result")
        if (result.resultCode == RESULT_OK) {
            // Check permission again (after dialog)
            val currentContext = context
            if (currentContext != null && !isPermissionGranted(currentContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
                context?.let { openAppSettings(it, settingsLauncher) }
            } else {
                refreshFuelData()
            }
        }
    }

    /**
     * The log only reports the permission state; the refresh depends on the result code alone.
     */
    private fun onLocationPermissionResult(result: ActivityResult) {
        Logger2.e(
            TAG,
            "location permission: ${
                context?.let { isPermissionGranted(it, Manifest.permission.ACCESS_FINE_LOCATION) }
            }"
        )
        if (result.resultCode == RESULT_OK) refreshFuelData()
    }

    private fun onClubIAClicked() {
        openClubIA()
    }

    companion object {
        private const val TAG = "FuelFragment"
        /**
         * Density-independent base gap converted to pixels in adjustBottomMargin.
         */
        private const val MARGIN_DP = 8
    }
}
