/*
 * Drives a coupon list screen that can sit inside a coupon list, payment or refuel host activity,
 * and works out from that host and the fragment arguments which mode it is in. Each resume hands
 * the selected mall to CouponBannerPresenter, and its view callbacks (showLoginPrompt,
 * showBannerFull and the setBanner* setters) come back here. bindCoupons reads the coupons and
 * selection from CouponListSource, folds multi-coupon parts into the list, sorts it and builds a
 * CouponAdapter. updateAvailabilityViews then picks between the list and the empty or cluster
 * messages. The selection goes back to the source and the host in saveSelectedCoupons. presenter
 * and activityPresenter must be set from outside before onCreateView and updateMallAndData run,
 * because neither is assigned in this class.
 */
package com.vellarix.crfmobile.coupon.view

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coupon.CouponAdapter
import analytics2.AnalyticsTracker
import app.base.BaseActivity
import app.base.BaseFragment2
import location.callbacks.CatalogListener
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.carrefourpay.view.CarrefourPayActivity
import com.vellarix.crfmobile.custom.banner.BannerComponent
import com.vellarix.crfmobile.custom.call_to_action.CTAComponent
import com.vellarix.crfmobile.model.BehaviourCoupon
import com.vellarix.crfmobile.model.Coupon
import com.vellarix.crfmobile.model.MultiCoupon
import com.vellarix.crfmobile.model.malls.Mall
import com.vellarix.crfmobile.refuel.view.RefuelActivity
import coupons.ChangeWelnoRel
import coupon.banner.CouponBannerPresenter
import coupon.banner.CouponListSource
import app.binding2.CouponBinding
import dialog.CardInfoDialog
import extras.ExtraKey
import app.ui.isLocationEnabled
import location.MallLocationManager
import app.banner2.BannerPresenter
import app.prefs2.PreferenceStore
import app.session.AppSession
import analytics3.CouponScreen
import analytics3.FuelStationEventType
import analytics3.ShopScreen
import app.barcode.DensityUtils
import app.barcode.ScreenFactory
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Acts as the presenter's view, as the adapter's listener for selection and item clicks, and as a
 * location catalog listener whose change request reruns onResume.
 */
class CouponListFragment : BaseFragment2(), CouponBannerPresenter.CouponBannerView, CouponAdapter.Listener,
    CatalogListener {
  lateinit var binding: CouponBinding

  lateinit var locationManager: MallLocationManager
  lateinit var presenter: CouponBannerPresenter
  lateinit var listAdapter: CouponAdapter
  lateinit var activityPresenter: CouponListSource

  /**
   * Rebuilt in bindCoupons each time coupons are bound, so the list always gets a fresh
   * LinearLayoutManager.
   */
  private var layoutManager: RecyclerView.LayoutManager? = null
  /**
   * Can be replaced on every refresh from the host's active mall or from the location manager, so
   * a value set from outside may not survive onResume.
   */
  var mall: Mall? = null
  private var showHeader: Boolean = false
  private var comingFromClub: Boolean = false
  /**
   * Set by onActivityResult and reloadCoupons, and cleared by bindCoupons once it has selected
   * every coupon on the new adapter.
   */
  private var shouldSelectAll: Boolean = false
  private var comingFromGas: Boolean = false
  private var showCode: Boolean = false
  private var cardUrl: String? = null
  /**
   * Assigned in onCreateView only on the paths that pick a mode, and reading it before that throws
   * UninitializedPropertyAccessException, as getScreenMode and setFilterFrom do.
   */
  private lateinit var comingFrom: ComingFrom
  /**
   * No code here resets these cluster flags or clusterText, so each cluster's text joins the
   * message at most once per fragment instance.
   */
  private var hasClusterCoupons = false
  private var cluster30Added = false
  private var cluster65Added = false
  private var familyClusterAdded = false
  private var clusterTextAppended = false
  private var clusterText: String? = null

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // The mode is worked out by host type first; only hosts other than the payment and refuel
    // activities read the COMING_FROM_* and SHOW_CODE arguments.
    binding = CouponBinding.inflate(layoutInflater, container, false)
    when (activity) {
      is CarrefourPayActivity -> {
        // A payment host maps to FUELSTATION or CPAY, but a refuel host sets a mode only when
        // isComingFromGas is true.
        comingFrom = if ((activity as CarrefourPayActivity).isGasStationPayment()) {
          ComingFrom.FUELSTATION
        } else {
          ComingFrom.CPAY
        }
      }
      is RefuelActivity -> {
        comingFromGas = (activity as RefuelActivity).isComingFromGas
        if (comingFromGas) {
          comingFrom = ComingFrom.FUELSTATION
        }
      }
      else -> {
        // A missing or false club flag leaves comingFromClub false; for gas the key must be
        // present, and a false value keeps the earlier mode.
        if (arguments != null && requireArguments().getBoolean(ExtraKey.COMING_FROM_CLUB.value())) {
          comingFromClub = requireArguments().getBoolean(ExtraKey.COMING_FROM_CLUB.value())
          if (comingFromClub) {
            comingFrom = ComingFrom.CLUB
          }
        }
        if (arguments != null && requireArguments().containsKey(ExtraKey.COMING_FROM_GAS.value())) {
          comingFromGas = requireArguments().getBoolean(ExtraKey.COMING_FROM_GAS.value())
          if (comingFromGas) {
            comingFrom = ComingFrom.FUELSTATION
          }
        }
        if (arguments != null && requireArguments().getBoolean(ExtraKey.SHOW_CODE.value())) {
          showCode = requireArguments().getBoolean(ExtraKey.SHOW_CODE.value())
        }
      }
    }
    // The presenter needs its view before setupClickListeners and the later refresh, since its
    // callbacks write into binding.
    presenter.mView = this
    setupClickListeners()
    binding.headerView.visibility = View.GONE
    // Puts the bottom system-bar inset into the container's bottom padding so the last rows stay
    // above the navigation bar; returning insets unchanged passes them on to child views.
    ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
      val insetsCompat = insets.getInsets(WindowInsetsCompat.Type.systemBars())
      binding.couponsContainer.setPadding(
          binding.couponsContainer.paddingLeft,
          binding.couponsContainer.paddingTop,
          binding.couponsContainer.paddingRight,
          insetsCompat.bottom
      )
      insets
    }
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()

    // Passing false restores the host's own toolbar title and sends the matching analytics event
    // as the screen goes away.
    updateToolbarTitle(false)
  }

  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    // The adapter is redrawn only if bindCoupons has already built it; coming back from a pager
    // added by hideAndAddFragment is one path through here.
    if (!hidden && this::listAdapter.isInitialized) {
      listAdapter.notifyDataSetChanged()
      presenter.enableBannerClick()
    }
  }

  override fun onResume() {
    super.onResume()
    // A coupon list host can block the refresh through isRefreshBlocked; every other host
    // refreshes on each resume.
    if (activity !is CouponListActivity || !(activity as CouponListActivity).isRefreshBlocked()) {
      updateMallAndData()
    }
  }

  /**
   * Refreshes in a set order: location callback, mall sync with the host, then either a direct
   * bind plus navigation or a presenter reload.
   */
  private fun updateMallAndData() {
    // The location callback and the button visibility are only set when both this fragment and the
    // source have a mall.
    if (mall != null && hasCouponsAvailable()) {
      presenter.let {
        it.registerLocationCallback(this)
        updateViewVisibility()
      }
    }
    if (activity is CouponListActivity) {
      if (mall == null) {
        mall = AppSession.getInstance().getSelectedMall()
      }
      val couponActivity = activity as CouponListActivity
      // A selectable host gets this mall pushed into its selection before the active mall is read
      // back below.
      if (couponActivity.isMallSelectable()) {
        couponActivity.changeWelnoRel?.selectedMall = mall
      }
    }
    // With both gas and show-code set, the presenter is skipped: coupons bind at once and the
    // screen moves on to the QR fragment.
    if (comingFromGas && showCode) {
      when (activity) {
        is CouponListActivity ->
          mall = (activity as CouponListActivity).changeWelnoRel?.activeMall
        is CarrefourPayActivity ->
          mall = locationManager.payMall()
        is RefuelActivity ->
          mall = locationManager.refuelMall()
      }
      bindCoupons()
      openNextScreen()
    } else {
      if (activity is CouponListActivity) {
        mall = (activity as CouponListActivity).changeWelnoRel?.activeMall
        mall?.let { presenter.updateSelectedMall(it) }
      } else {
        mall?.let { presenter.updateSelectedMall(it) }
      }
      // After init2, the presenter reports back through the view callbacks, for example
      // showLoginPrompt, which binds the coupons.
      presenter.init2()
    }
  }

  /**
   * Replaces this fragment with the QR code screen through the host navigator, so the host must be
   * a BaseActivity.
   */
  private fun openNextScreen() {
    if (activity != null) {
      (activity as BaseActivity).getNavigator()
          .replaceFragment(CouponClubQrFragment())
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Only this request code with RESULT_OK arms select-all, and it takes effect at the next
    // bindCoupons.
    if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
      shouldSelectAll = true
    }
  }

  /**
   * Builds hasClusterCoupons and clusterText from coupons that are hidden (visible is NONE) but
   * still injectable (inyectable not NONE).
   */
  private fun showClusterMessages() {
    if (!this::activityPresenter.isInitialized) return

    activityPresenter.getUserCoupons()?.forEach { coupon ->
      if (coupon.clusterCoupon != null && coupon.behaviourCoupon != null &&
          coupon.behaviourCoupon?.visible == BehaviourCoupon.CouponBehaviourType.NONE &&
          coupon.behaviourCoupon?.inyectable != BehaviourCoupon.CouponBehaviourType.NONE) {
        // Example: a MENOR30 coupon, then a MAYOR65 one, then a SUPERFAMILIA one yield the
        // formatted 30 text, then " y " plus the 65 text, and the family text is dropped by
        // appendClusterText.
        when (coupon.clusterCoupon) {
          Coupon.ClusterCoupon.MENOR30 -> {
            hasClusterCoupons = true
            if (!cluster30Added) {
              appendClusterText(getString(R.string.coupon_cluster_30))
            }
            cluster30Added = true
          }
          Coupon.ClusterCoupon.MAYOR65 -> {
            hasClusterCoupons = true
            if (!cluster65Added) {
              appendClusterText(getString(R.string.coupon_cluster_65))
            }
            cluster65Added = true
          }
          Coupon.ClusterCoupon.SUPERFAMILIA -> {
            hasClusterCoupons = true
            if (!familyClusterAdded) {
              appendClusterText(getString(R.string.coupon_cluster_family))
            }
            familyClusterAdded = true
          }
          else -> {}
        }
      }
    }
  }

  /**
   * The first branch shows the button row unless the screen came from the club; selection info
   * stays hidden either way.
   */
  private fun updateViewVisibility() {
    try {
      when {
        listAdapter != null && !comingFromClub -> {
          binding.couponsButtonLayout.visibility = View.VISIBLE
          binding.selectionInfo.visibility = View.GONE
        }
        listAdapter != null && comingFromClub -> {
          binding.couponsButtonLayout.visibility = View.GONE
          binding.selectionInfo.visibility = View.GONE
        }
        else -> {
          binding.selectionInfo.visibility = View.GONE
          binding.couponsLastUpdate.visibility = View.GONE
          binding.couponsButtonLayout.visibility = View.GONE
        }
      }
    } catch (ignored: Exception) {
      binding.couponsButtonLayout?.visibility = View.GONE
      binding.selectionInfo?.visibility = View.GONE
      binding.couponsLastUpdate?.visibility = View.GONE
    }
  }

  /**
   * True only when the source exists and has a selected mall; updateAvailabilityViews uses it to
   * choose between the no-coupons and no-mall texts.
   */
  private fun hasCouponsAvailable(): Boolean {
    return this::activityPresenter.isInitialized && activityPresenter.getSelectedMall() != null
  }

  /**
   * Joins at most two cluster names: the first call formats the empty-state string, the second
   * adds " y " and the next name, and later calls change nothing.
   */
  private fun appendClusterText(clusterCoupon: String) {
    if (clusterText == null) {
      clusterText =
          String.format(getString(R.string.coupon_info_text_empty), clusterCoupon)
    } else if (!clusterTextAppended) {
      clusterText = clusterText + " y " + clusterCoupon
      clusterTextAppended = true
    }
  }

  private fun setupClickListeners() {
    // Tapping the row flips the checkbox by hand; tapping the checkbox toggles it itself, so both
    // paths just call selectAll with the new state.
    binding.couponsSelectallLayout.setOnClickListener {
      binding.couponsSelectallCheck.isChecked = !binding.couponsSelectallCheck.isChecked
      selectAll()
    }

    binding.couponsSelectallCheck.setOnClickListener {
      selectAll()
    }

    binding.couponsNotFavouriteMallLayout.noLocationHeaderAction
        .setOnClickListener {
          // With location on, this opens the system location settings; with location off, it asks
          // the host BaseActivity for permission.
          if (context.isLocationEnabled()) {
            if (activity != null) {
              activity?.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
          } else {
            if (context != null) {
              (context as BaseActivity).requestLocationPermission()
            }
          }
        }
  }

  /**
   * Needs an attached activity and an initialized source; with a null coupon list it does nothing,
   * and with an empty list it only refreshes the availability views.
   */
  private fun bindCoupons() {
    if (activity == null || !this::activityPresenter.isInitialized) return

    activityPresenter.getUserCoupons()?.let { coupons ->
      if (coupons.isNotEmpty()) {
        // The label gets the localized prefix and a line break so the update time goes on its own
        // line.
        binding.couponsLastUpdate.text = activityPresenter.getLastUpdateLabel(
            getString(R.string.coupon_last_update) + "\n"
        )

        layoutManager = LinearLayoutManager(context)
        binding.couponsList.layoutManager = layoutManager

        val selectedCoupons = activityPresenter.getSelectedCoupons() ?: emptyList()
        // Every selected coupon is flagged as a broken-down multi-coupon part before the shared
        // legal text and codes are copied into it.
        selectedCoupons.forEach { it.isBrokenDownMultiCoupon = true }

        // Only the first MultiCoupon counts, and only if it has a part of type E; that part's
        // texts become each selected coupon's legal text, and the multi-coupon's code and QR are
        // copied onto each selected coupon.
        coupons.filterIsInstance<MultiCoupon>()
            .firstOrNull()?.let { mainMulticoupon ->
              mainMulticoupon.multicouponParts
                  ?.find { it.couponType == Coupon.Type.E }
                  ?.let { legalCoupon ->
                    selectedCoupons.forEach { coupon ->
                      coupon.brokenDownMultiCouponLegal =
                          coupon.getBrokenDownMultiCouponLegal(
                              legalCoupon.couponTexts
                          )
                      coupon.couponCode = mainMulticoupon.couponCode
                      coupon.qrCode = mainMulticoupon.qrCode
                    }
                  }
            }

        // Multi-coupons are replaced by the selected parts, so the list shows plain coupons plus
        // the selected coupons, sorted by sortCouponsByPriority.
        val allCoupons = coupons.filterNot { it is MultiCoupon }
            .toMutableList().apply {
              addAll(selectedCoupons)
            }

        context?.let {
          listAdapter = CouponAdapter(it, sortCouponsByPriority(allCoupons), false)
        }

        // All adapter settings come before the adapter is attached and the stored selection codes
        // are applied.
        listAdapter.setHidden(comingFromClub)
        listAdapter.setHideSwitches(showHeader)
        listAdapter.setFilterFrom(comingFrom)
        listAdapter.setListener(this)
        binding.couponsList.adapter = listAdapter
        binding.couponsSelectallLayout.visibility = View.VISIBLE

        listAdapter.setSelectedCodes(activityPresenter.getSelectedCouponCodes())
        val userCoupons = activityPresenter.getUserCoupons()
        // The checkbox starts checked when the count of selected codes equals the count of user
        // coupons, counting multi-coupons as one each.
        if (userCoupons != null && activityPresenter.getSelectedCouponCodes().size == userCoupons.size) {
          binding.couponsSelectallCheck.isChecked = true
        }

        // shouldSelectAll is consumed at most once. It runs here on the new adapter, after the
        // stored selection is applied.
        if (shouldSelectAll) {
          binding.couponsSelectallCheck.isChecked = true
          selectAll()
          shouldSelectAll = false
        }

        // The availability views react to whether any user coupon is in the STANDARD cluster, not
        // to the selection.
        updateAvailabilityViews(hasStandardCoupon())
      } else {
        updateAvailabilityViews(hasStandardCoupon())
      }
    }
  }

  /**
   * The presenter's login prompt callback here simply binds the coupons from the source.
   */
  override fun showLoginPrompt() {
    bindCoupons()
  }

  /**
   * isInit true sets the coupon title, false restores the host title; other host types get neither
   * a title nor an event.
   */
  private fun updateToolbarTitle(isInit: Boolean) {
    if (activity is RefuelActivity) {
      val newTitle = if (isInit) {
        getString(R.string.coupon_toolbar_title)
      } else {
        getString(R.string.refuel_toolbar_title)
      }

      (activity as? RefuelActivity)?.setToolbarTitle(newTitle)

      // The refuel event is the same for both states and is sent only when both couponCode and
      // campaignMedium are set.
      AnalyticsTracker.couponCode?.let { couponCode ->
        AnalyticsTracker.campaignMedium?.let { campaignMedium ->
          AnalyticsTracker.sendFuelStationEvent(
              requireActivity(),
              FuelStationEventType.REFUEL_COUPONS,
              campaignMedium,
              couponCode
          )
        }
      }
    } else if (activity is CarrefourPayActivity) {
      val newTitle = if (isInit) {
        getString(R.string.coupon_toolbar_title)
      } else {
        getString(R.string.carrefour_pay_toolbar_title)
      }

      (activity as? CarrefourPayActivity)?.setToolbarTitle(newTitle)

      // The payment host sends CASH_COUPONS on entry and CASH_RESUME on leaving, and only when
      // both userId and campaignSource are set.
      AnalyticsTracker.userId?.let { userId ->
        AnalyticsTracker.campaignSource?.let { source ->
          if (isInit) {
            AnalyticsTracker.sendStoreEvent(
                requireActivity(),
                ShopScreen.CASH_COUPONS,
                userId,
                source
            )
          } else {
            AnalyticsTracker.sendStoreEvent(
                requireActivity(),
                ShopScreen.CASH_RESUME,
                userId,
                source
            )
          }
        }
      }
    }
  }

  /**
   * Returns true as soon as any user coupon, or the foot coupon of a multi-coupon, is STANDARD;
   * without a source it is false.
   */
  private fun hasStandardCoupon(): Boolean {
    var hasStandard = false
    if (this::activityPresenter.isInitialized) {
      activityPresenter.getUserCoupons()?.forEach { item ->
        // A multi-coupon is judged by its foot coupon when it has one
        val coupon = if (item is MultiCoupon) item.footCoupon ?: item else item
        if (coupon.clusterCoupon == Coupon.ClusterCoupon.STANDARD) {
          hasStandard = true
        }
      }
    }
    return hasStandard
  }

  private fun updateAvailabilityViews(hasCouponsSelected: Boolean) {
    // Must run first so hasClusterCoupons and clusterText are up to date for the branches below.
    showClusterMessages()
    binding.couponNotAvailableGreeting.text = String.format(
        getString(R.string.coupon_not_available_greeting),
        presenter.getCustomerId()
    )

    // true shows the coupon list; false shows the not-available layout, with the cluster info card
    // when there are cluster coupons and the add-coupon view otherwise.
    if (hasCouponsSelected) {
      binding.couponsLayout.visibility = View.VISIBLE
      binding.couponsNotAvailablesLayout.visibility = View.GONE
    } else {
      if (hasClusterCoupons) {
        binding.infoDiscountCouponsTextEmpty.text = clusterText
        binding.infoDiscountCouponsEmpty.visibility = View.VISIBLE
        binding.infoDiscountCouponsEmpty.setOnClickListener {
          openCardInfoDialog()
        }
        binding.couponsLayout.visibility = View.GONE
        binding.couponsNotAvailablesLayout.visibility = View.VISIBLE
        binding.couponsButtonLayout.visibility = View.GONE
        // With no mall here, the text depends on whether the source has a mall: the not-available
        // text if it does, the no-mall-selected text if it does not.
        if (mall == null) {
          if (hasCouponsAvailable()) {
            binding.couponsNotAvailablesText.setText(R.string.coupon_not_available_text)
          } else {
            binding.couponsNotAvailablesText.setText(R.string.coupon_not_mall_selected)
          }
        } else {
          binding.couponsNotAvailablesText.setText(R.string.coupon_not_available_text)
        }
      } else {
        binding.addNewCouponEmpty.visibility = View.VISIBLE
        binding.infoDiscountCouponsEmpty.visibility = View.GONE
        binding.couponsLayout.visibility = View.GONE
        binding.couponsNotAvailablesLayout.visibility = View.VISIBLE
        binding.couponsButtonLayout.visibility = View.GONE
        if (mall == null) {
          if (hasCouponsAvailable()) {
            binding.couponsNotAvailablesText.setText(R.string.coupon_not_available_text)
          } else {
            binding.couponsNotAvailablesText.setText(R.string.coupon_not_mall_selected)
          }
        } else {
          binding.couponsNotAvailablesText.setText(R.string.coupon_not_available_text)
        }
      }
    }
  }

  /**
   * Copies the checkbox state to every adapter row; before bindCoupons builds the adapter it does
   * nothing.
   */
  private fun selectAll() {
    if (this::listAdapter.isInitialized) {
      listAdapter.selectAll(binding.couponsSelectallCheck.isChecked)
    }
  }

  private fun openCardInfoDialog() {
    // The card dialog link is chosen in the order family, then over-65, then the remaining
    // default, by which cluster flags showClusterMessages set.
    cardUrl = if (familyClusterAdded) {
      "https://www.club.example/cards/large-family/"
    } else if (cluster65Added) {
      "https://www.club.example/cards/over-65/"
    } else {
      "https://www.club.example/cards/young/"
    }
    if (activity != null) {
      cardUrl?.let {
        CardInfoDialog(requireActivity(), it)
            .show()
      }
    }
  }

  override fun setBannerVisible(visible: Boolean) {
    setViewVisible(binding.couponsNotFavouriteMallLayout, visible)
  }

  override fun setCtaVisible(visible: Boolean) {
    setViewVisible(binding.couponBannerLayout.button, visible)
  }

  override fun setBannerClickable(clickable: Boolean) {
    binding.couponsButton.setEnabledState(clickable)
  }

  override fun setLinkVisible(visible: Boolean) {
    setViewVisible(binding.couponBannerLayout.link, visible)
  }

  /**
   * heightDp is converted to pixels for the current context before it is set on the banner's
   * layout params.
   */
  override fun setBannerHeight(heightDp: Int) {
    val params = binding.couponBannerLayout.layoutParams
    params.height = DensityUtils.dpToPx(heightDp, context)
    binding.couponBannerLayout.layoutParams = params
  }

  override fun setBannerTitle(title: String) {
    binding.couponBannerLayout.title.text = title
  }

  /**
   * Only a coupon list host shows this title; a null text becomes an empty title.
   */
  override fun setTitle(text: String?) {
    if (activity is CouponListActivity) {
      (activity as CouponListActivity).setToolbarTitle(text.orEmpty())
    }
  }

  override fun setBannerIcon(@DrawableRes icon: Int) {
    binding.couponBannerLayout.bannerIcon.setImageResource(icon)
  }

  /**
   * Forwards presenter events to analytics with the host activity, so it must run while attached.
   */
  override fun trackCouponEvent(
      event: CouponScreen,
      mall: Mall?,
      couponName: String,
      couponCode: String
  ) {
    AnalyticsTracker.sendCouponEvent(requireActivity(), event, mall, couponName, couponCode)
  }

  override fun setFooterVisible(visible: Boolean) {
    setViewVisible(binding.couponsLayout, visible)
  }

  override fun setBannerListeners(
      bannerListener: BannerComponent.ActionListener?,
      ctaListener: CTAComponent.CTAListener?) {
    binding.couponBannerLayout.listener = bannerListener
    binding.couponsButton.listener = ctaListener
    // Registering the listeners also sets the toolbar to its coupon title and sends the entry
    // event.
    showHeaderAndCoupons()
  }

  fun showHeaderAndCoupons() {
    updateToolbarTitle(true)
  }

  /**
   * Runs only while isActive; unless comingFromGas or showCode is set, the presenter reloads,
   * otherwise the mall is read from the host, coupons bind and the QR screen opens.
   */
  fun updateCoupons(selectAll: Boolean, mall: Mall?) {
    if (isActive()) {
      if (!comingFromGas && !showCode) {
        if (mall != null) {
          presenter.updateSelectedMall(mall)
        }
        presenter.init2()
      } else {
        when (activity) {
          is CouponListActivity ->
            this.mall = (activity as CouponListActivity?)?.changeWelnoRel?.activeMall
          is CarrefourPayActivity ->
            this.mall = locationManager.payMall()
          is RefuelActivity ->
            this.mall = locationManager.refuelMall()
        }
        bindCoupons()
        openNextScreen()
      }
      // Select-all and the redraw act on the current adapter, which a direct bind just above may
      // have replaced.
      if (this::listAdapter.isInitialized) {
        if (selectAll) {
          this.selectAll()
        }
        listAdapter.notifyDataSetChanged()
      }
    }
  }

  /**
   * Hides both the list and the not-available layout while the location banner waits on its
   * listener.
   */
  override fun addLocationListener(listener: BannerPresenter.BannerListener) {
    binding.couponsNotFavouriteMallLayout.setListener(listener)
    binding.couponsLayout.visibility = View.GONE
    binding.couponsNotAvailablesLayout.visibility = View.GONE
  }

  override fun showContent() {
    binding.couponsScroll.smoothScrollTo(0, 0)
  }

  /**
   * Stores the adapter's selected codes in the source, then either saves the mall and applies the
   * codes on a coupon list host, or closes the screen through back press on any other host.
   */
  fun saveSelectedCoupons() {
    if (this::listAdapter.isInitialized) {
      activityPresenter.setSelectedCoupons(listAdapter.getSelectedCodes())
    }
    // This is true whenever a mall is set, whether or not it has changed.
    val mallChanged = mall != null
    if (activity != null) {
      if (activity is CouponListActivity) {
        val listener: ChangeWelnoRel? = (activity as CouponListActivity).changeWelnoRel
        val currentMall = mall
        if (currentMall != null && listener != null) {
          listener.saveMall(currentMall)
        }
        // The codes go to the host only when the host's listener reports that its current mall is
        // selected.
        if (mallChanged && listener != null && listener.isCurrentMallSelected) {
          if (this::listAdapter.isInitialized) {
            (activity as CouponListActivity).applySelectedCoupons(
                listAdapter.getSelectedCodes() as MutableList<String>
            )
          }
        }
      } else {
        (activity as BaseActivity).onBackPressedDispatcher.onBackPressed()
      }
    }
  }

  /**
   * Shows or hides the whole button row, not just the button's enabled state as setBannerClickable
   * does.
   */
  override fun setBannerEnabled(visible: Boolean) {
    setViewVisible(binding.couponsButtonLayout, visible)
  }

  /**
   * Keeps the select-all checkbox in step with the rows and lets the presenter re-check the banner
   * button.
   */
  override fun onSelectionChanged() {
    binding.couponsSelectallCheck.isChecked = listAdapter.isAllSelected()
    presenter.enableBannerClick()
  }

  /**
   * The pager opens in wallet mode unless the screen came from the club, and hideAndAddFragment
   * keeps this fragment to return to.
   */
  override fun onCouponClick(
      couponsList: List<Coupon>,
      index: Int,
      showSwitch: Boolean,
      from: ComingFrom
  ) {
    val wallet = !comingFromClub
    val fragment = CouponPagerFragment()
    fragment.setCouponData(couponsList, index, wallet, from)
    activity?.let {
      val navigationMgr = (it as BaseActivity).getNavigator()
      navigationMgr.hideAndAddFragment(this, fragment)
    }
  }

  /**
   * Stops the location updates started through registerLocationCallback while the screen is not
   * visible.
   */
  override fun onStop() {
    super.onStop()
    presenter.stopLocationUpdates()
  }

  /**
   * A location change reruns onResume, and so the whole refresh path in updateMallAndData.
   */
  override fun onChangeLocationRequest(changeLocation: Any) {
    onResume()
  }

  override fun onNoLocation(noLocated: Any) {
    // Nothing to do on this screen
  }

  override fun onLocationCleared() {
    super<CatalogListener>.onLocationCleared()
  }

  override fun setSectionVisible(visible: Boolean) {
    setViewVisible(binding.couponBannerLayout, visible)
  }

  /**
   * Rebuilds the banner's layout for the full style: icon at the top start, a single-line title to
   * its right, and the link below the icon.
   */
  override fun showBannerFull(
      heightDp: Int,
      title: String,
      icon: Int,
      linkTitle: String,
      linkVisibility: Boolean,
      buttonVisibility: Boolean,
      bannerVisibility: Boolean
  ) {
    context?.let {
      // WRAP_CONTENT is set first, and setBannerHeight then replaces it with the converted dp
      // height.
      val layoutParams = binding.couponBannerLayout.layoutParams
      layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
      binding.couponBannerLayout.layoutParams = layoutParams

      setBannerHeight(heightDp)

      binding.couponBannerLayout.bannerIcon.setImageDrawable(
          ContextCompat.getDrawable(it, icon)
      )
      // MULTIPLY tints the icon with the dark blue color resource while keeping its transparent
      // areas.
      binding.couponBannerLayout.bannerIcon.setColorFilter(
          ContextCompat.getColor(it, R.color.blue_1E2C40),
          PorterDuff.Mode.MULTIPLY
      )
      // A value of -1 clears a constraint (ConstraintLayout's UNSET), so only the constraints to
      // the parent top, parent start and the link title stay.
      binding.couponBannerLayout.bannerIcon.updateLayoutParams<ConstraintLayout.LayoutParams> {
        width = ConstraintLayout.LayoutParams.WRAP_CONTENT
        height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        verticalChainStyle = -1

        endToStart = -1
        bottomToTop = binding.couponBannerLayout.linkTitle.id
        startToEnd = -1
        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        bottomToBottom = -1

        // Margins in layout params are in pixels, so these raw values do not scale with screen
        // density.
        marginStart = 32
        topMargin = 36
      }

      binding.couponBannerLayout.title.apply {
        text = title
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        setTextAppearance(it, R.style.TitleAltTextStyle)
      }
      // MATCH_CONSTRAINT makes the title fill from the icon's end to the parent end, and the top
      // and bottom constraints center it on the icon.
      binding.couponBannerLayout.title.updateLayoutParams<ConstraintLayout.LayoutParams> {
        width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        height = ConstraintLayout.LayoutParams.WRAP_CONTENT

        startToEnd = binding.couponBannerLayout.bannerIcon.id
        topToTop = binding.couponBannerLayout.bannerIcon.id
        bottomToBottom = binding.couponBannerLayout.bannerIcon.id
        endToStart = -1
        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID

        constrainedHeight = false
        constrainedWidth = false

        topMargin = 0
        rightMargin = 0
      }

      binding.couponBannerLayout.linkTitle.apply {
        text = linkTitle
        setTextAppearance(it, R.style.SubtitleAltTextStyle)
      }
      binding.couponBannerLayout.binding.linkLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
        topToBottom = binding.couponBannerLayout.bannerIcon.id
        marginStart = 32
        topMargin = 32
        bottomMargin = 32
      }
      binding.couponBannerLayout.binding.linkIcon.setImageDrawable(
          ContextCompat.getDrawable(it, R.drawable.arrow_cta)
      )

      // The link is shown or hidden only when a context exists, but the button and banner
      // visibility below are always applied.
      setViewVisible(binding.couponBannerLayout.link, linkVisibility)
    }
    setViewVisible(binding.couponBannerLayout.button, buttonVisibility)
    setViewVisible(binding.couponBannerLayout, bannerVisibility)
  }

  /**
   * Sets the stored coupon_edit flag before saving the selection, so the flag is already written
   * when the host acts on the saved coupons.
   */
  override fun openFastPayment() {
    PreferenceStore.put("coupon_edit", true)
    saveSelectedCoupons()
  }

  override fun onImageClick(image: String) {
    // No action on this screen
  }

  /**
   * The shop search screen gets the presenter's bundle as arguments and replaces this fragment in
   * the host.
   */
  override fun openChooseShop(bundle: Bundle) {
    val fragment = ScreenFactory.createShopsSearchScreen(requireContext())
    fragment.arguments = bundle

    val activity = requireActivity() as BaseActivity
    activity.getNavigator().replaceFragment(fragment)
  }

  override fun setLinkTitle(text: String) {
    binding.couponBannerLayout.setLinkTitle(text)
  }

  override fun getScreenMode(): ComingFrom {
    return comingFrom
  }

  /**
   * Clears the adapter selection and arms shouldSelectAll, so the bind that follows the refresh
   * selects every coupon again.
   */
  fun reloadCoupons() {
    showLoading()
    shouldSelectAll = true
    if (this::listAdapter.isInitialized) {
      listAdapter.selectAll(false)
    }
    onResume()
  }

  /**
   * Sorts by priority, then by end date; for example priorities 1, null and 1 give the two 1s
   * first, the earlier end date ahead, and the null last.
   */
  private fun sortCouponsByPriority(coupons: List<Coupon>): List<Coupon> {
    return coupons.sortedWith(CouponExpiryComparator(CouponPriorityComparator()))
  }

  private class CouponPriorityComparator : Comparator<Coupon> {

    override fun compare(a: Coupon, b: Coupon): Int {
      // A missing priority counts as Int.MAX_VALUE, so coupons without one sort after every coupon
      // with one.
      val aPriority = a.priority ?: Int.MAX_VALUE
      val bPriority = b.priority ?: Int.MAX_VALUE

      return compareValues(aPriority, bPriority)
    }

  }

  private class CouponExpiryComparator(
      private val delegate: Comparator<Coupon>
  ) : Comparator<Coupon> {

    /**
     * The end date is compared only when the delegate reports a tie.
     */
    override fun compare(a: Coupon, b: Coupon): Int {
      return delegate.compare(a, b).takeIf { it != 0 }
          ?: compareValues(a.redemptionEndDate.toLocalDateTime(), b.redemptionEndDate.toLocalDateTime())
    }

    /**
     * A null or blank date becomes LocalDateTime.MAX and sorts last; a non-blank string that is
     * not ISO date-time makes parse throw, and the sort fails.
     */
    private fun String?.toLocalDateTime(): LocalDateTime {
      return this?.takeIf { it.isNotBlank() }?.let { LocalDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME) }
          ?: LocalDateTime.MAX
    }

  }

  /**
   * Filters the adapter through setFilterFrom and is handed to the presenter through
   * getScreenMode.
   */
  enum class ComingFrom {
    CPAY, CLUB, FUELSTATION
  }
}
