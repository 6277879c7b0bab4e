package com.vellarix.crfmobile.coupon.view

import android.os.Bundle
import analytics2.AnalyticsTracker
import analytics3.CouponScreen
import app.binding2.ActivityContainerBinding
import app.di.AppComponent
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.login.view.PrivacyPolicyFragment
import com.vellarix.crfmobile.model.consent.PreferencesResponse
import com.vellarix.crfmobile.model.malls.Mall
import app.base.BaseActivity
import app.engage.ResourceProvider
import coupon.banner.CouponBannerPresenter
import coupon.banner.CouponPresenter
import coupons.ChangeWelnoRel
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import extras.ExtraKey
import location.MallLocationManager
import login.view.contract.ActionCallbacks

/**
 * The club's coupons, opened from the home, the club, the rewards and the deep links (extra
 * "pointsCardId" after a reward exchange). Its presenter loads the coupons of the chosen mall (the
 * customer's alsavik); the coupon list (CouponListFragment, in club mode) fills the content frame,
 * and its detail pages and QR screen read the same presenter.
 */
class CouponListActivity : BaseActivity(), CouponPresenter.CouponView, ActionCallbacks, GeneratedComponentManager<Any> {

    /** The activity's component, which the list's shop choice (a Hilt view) is injected from. */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    private lateinit var binding: ActivityContainerBinding

    private val component: AppComponent
        get() = (application as GeneratedComponentManagerHolder).generatedComponent() as AppComponent

    var presenter: CouponPresenter? = null
        private set

    /** The list's mall: the one chosen on this screen, kept by the presenter. */
    val changeWelnoRel: ChangeWelnoRel?
        get() = presenter?.let { coupons ->
            object : ChangeWelnoRel {
                override var selectedMall: Mall?
                    get() = coupons.getSelectedMall()
                    set(value) {
                        value?.let { coupons.setSelectedMall(it) }
                    }
                override val activeMall: Mall? get() = coupons.getActiveMall()
                override val isCurrentMallSelected: Boolean get() = coupons.isCurrentMallSelected()
                override fun saveMall(mall: Mall) = coupons.setSelectedMall(mall)
            }
        }

    /** The coupons of the chosen mall (the customer's alsavik), on the app's shared repositories. */
    private fun couponPresenter(): CouponPresenter = CouponPresenter().apply {
        mLocationManager = component.getMallProvider()
        mCustomerRepository = component.customerRepository()
        mAlsavikRepository = component.alsavikRepository()
        mFavouriteShopRepository = component.favouriteShopRepository()
        mSecurityConfigRepository = component.securityConfigRepository()
        mFavouriteGasStationRepository = component.favouriteGasStationRepository()
        preferencesRepository = component.preferencesRepository()
    }

    /** The list's banner (shop choice, fast payment). */
    private fun couponBannerPresenter(): CouponBannerPresenter = CouponBannerPresenter(component.getMallProvider(),
        component.customerRepository(), component.favouriteShopRepository(), ResourceProvider(application),
        component.favouriteGasStationRepository())

    override fun onCreate(savedInstanceState: Bundle?) {
        presenter = couponPresenter()
        // The list (also when the system restores it) gets its presenters as it attaches.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is CouponListFragment) {
                fragment.presenter = couponBannerPresenter()
                fragment.activityPresenter = presenter!!
                fragment.locationManager = MallLocationManager(component.getMallProvider())
            }
        }
        super.onCreate(savedInstanceState)
        binding = ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbarTitle(getString(R.string.coupons_title))
        if (savedInstanceState == null) {
            val list = CouponListFragment().apply {
                // The caller's gas and show-code modes (the club card's fast payment) go on to the list.
                arguments = Bundle().apply {
                    putBoolean(ExtraKey.COMING_FROM_CLUB.value(), true)
                    if (intent.hasExtra(ExtraKey.COMING_FROM_GAS.value())) {
                        putBoolean(ExtraKey.COMING_FROM_GAS.value(), intent.getBooleanExtra(ExtraKey.COMING_FROM_GAS.value(), false))
                    }
                    putBoolean(ExtraKey.SHOW_CODE.value(), intent.getBooleanExtra(ExtraKey.SHOW_CODE.value(), false))
                }
            }
            getNavigator().addFragment(list)
        }
    }

    /** The coupons load once the list is there (its view made), so that the loaded coupons reach it. */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        presenter!!.initPresenter(this)
    }

    override fun setToolbarTitle(title: String?) {
        binding.toolbarTitle.text = title
    }

    /** A page shown in the screen that has its own close button hides the toolbar's actions. */
    fun setButtonClose(buttonClose: Boolean) {
        binding.toolbarContent.visibility = if (buttonClose) android.view.View.GONE else android.view.View.VISIBLE
    }

    fun getCouponPresenter(): CouponPresenter? = presenter

    fun getCouponListPresenter(): CouponPresenter? = presenter

    fun getFragmentNavigator(): app.barcode.FragmentNavigator = getNavigator()

    /** While a page (detail, shop choice, QR) is shown over the list, the list does not reload. */
    fun isRefreshBlocked(): Boolean = supportFragmentManager.backStackEntryCount > 0

    /** The session's mall becomes the list's mall until one is chosen on this screen. */
    fun isMallSelectable(): Boolean = presenter?.getSelectedMall() == null

    /** The coupons chosen in the list are the ones the club QR carries. */
    fun applySelectedCoupons(codes: MutableList<String>) {
        presenter?.setSelectedCoupons(codes)
        getNavigator().replaceFragment(CouponClubQrFragment())
    }

    private fun listFragment(): CouponListFragment? =
        supportFragmentManager.fragments.filterIsInstance<CouponListFragment>().firstOrNull()

    override fun showCoupons(selectedMall: Mall?) {
        hideLoading()
        listFragment()?.updateCoupons(false, selectedMall)
    }

    override fun openUrl(url: String, buttonClose: Boolean) {
        getNavigator().addFragmentToBackStack(PrivacyPolicyFragment.newInstance(url, buttonClose, this))
    }

    /** The consent screen that asks for the disabled preferences (ConsentFragment) is not in the tree. */
    override fun showPreferences(response: PreferencesResponse) {
    }

    override fun trackCouponEvent(event: CouponScreen, mall: Mall?, couponName: String, couponCode: String) {
        AnalyticsTracker.sendCouponEvent(this, event, mall, couponName, couponCode)
    }

    /** The PIN check (loadSecurityConfig) runs only in the in-store payment, not in this list. */
    override fun setPinBlocked(isPinBlocked: Boolean) {
    }

    override fun showPinBlocked() {
    }

    override fun onRetryClicked() {
        presenter?.refreshPreferences()
    }

    override fun onCancelClicked() {
        presenter?.refreshPreferences()
    }
}
