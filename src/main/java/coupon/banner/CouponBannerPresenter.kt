/*
 * Sets up the coupon screen's shop banner and works out which shop the coupon list is tied to.
 * init2 must run after mView is assigned: it computes a user-state code once, then reads that
 * code, the screen mode and the location and favourite-shop repositories to set the title, banner,
 * footer and tracking. In fuel-station mode the shop may arrive later, through the favourite gas
 * station lookup, and is then drawn by onMallLoaded. Banner clicks, shop searches and failures
 * come back as listener callbacks that mostly forward to the view.
 */
package coupon.banner

import android.os.Bundle
import androidx.annotation.DrawableRes
import analytics3.CouponScreen
import app.banner2.BannerPresenter
import app.barcode.ShopPinType
import app.base.BaseView
import app.engage.ResourceProvider
import app.customer.CustomerRepository
import app.repository3.FavouriteGasStationRepository
import app.repository3.FavouriteShopRepository
import app.station.FavouriteMallCallback
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.coupon.view.CouponListFragment
import com.vellarix.crfmobile.custom.banner.BannerComponent
import com.vellarix.crfmobile.custom.call_to_action.CTAComponent
import com.vellarix.crfmobile.model.malls.Mall
import location.callbacks.CatalogListener
import app.location.LocationManager2
import app.location.LocationUtils
import banner.BannerAction
import app.checkout.nav.CheckoutStateKind
import extras.ExtraKey

class CouponBannerPresenter (
    private val mLocationManager: LocationManager2,
    private val mCustomerRepository: CustomerRepository,
    private val mFavouriteShopRepository: FavouriteShopRepository,
    private val mAndroidResourceHelper: ResourceProvider,
    private val mGasStationRepository: FavouriteGasStationRepository
) : BannerComponent.ActionListener, CTAComponent.CTAListener,
    BannerPresenter.BannerListener, FavouriteMallCallback.MallCallbackListener {

    /**
     * Must run after mView is set, or the lateinit access throws. userState is computed before
     * every other step because hasSelectedShop, showLoggedBanner and showCouponsListIfClub read it
     * in CLUB and CPAY modes; if they run first, they see the initial -1.
     */
    fun init2() {
        mView.showLoading()
        mView.setBannerListeners(this, this)
        userState = computeUserState()
        updateToolbarTitle()
        updateBannerForMode()
        updateBannerVisibility()
        updateClubVisibility()
        refreshLocationBanner()
        mView.showContent()
        showCouponsListIfClub()
        mView.hideLoading()
    }

    /**
     * In a mode other than CLUB or CPAY, for example, the list title is used when location is
     * enabled or a favourite mall exists; otherwise the generic coupon title is used.
     */
    private fun updateToolbarTitle() {
        if (!hasSelectedShop()) {
            mView.setTitle(mAndroidResourceHelper.getString2(R.string.coupon_toolbar_title))
        } else {
            mView.setTitle(mAndroidResourceHelper.getString2(R.string.coupon_list_toolbar))
        }
    }

    /**
     * Outside CLUB and CPAY the answer is just location enabled or a favourite mall saved. In CLUB
     * and CPAY it depends on the state code cached by init2. In the NOTFAVSHOP states that are not
     * located, it is true only after updateSelectedMall has received a non-null mall. Any state
     * not listed counts as having a shop.
     */
    fun hasSelectedShop(): Boolean {

        return if (mView.getScreenMode() != CouponListFragment.ComingFrom.CLUB &&
            mView.getScreenMode() != CouponListFragment.ComingFrom.CPAY) {

            val isGpsEnabled = mLocationManager.isLocationEnabled()
                    || mFavouriteShopRepository.hasFavouriteMall()

            isGpsEnabled

        } else {

            when (CheckoutStateKind.fromInt(userState)) {

                CheckoutStateKind.LOGGED_GPS_NOTLOCATED_FAVSHOP ->
                    mFavouriteShopRepository.hasFavouriteMall()

                CheckoutStateKind.LOGGED_GPS_LOCATED_FAVSHOP ->
                    mLocationManager.isLocated()

                CheckoutStateKind.LOGGED_NOTGPS_NOTLOCATED_FAVSHOP ->
                    mFavouriteShopRepository.hasFavouriteMall()

                CheckoutStateKind.LOGGED_NOTGPS_NOTLOCATED_NOTFAVSHOP ->
                    selectedMall != null

                CheckoutStateKind.LOGGED_GPS_NOTLOCATED_NOTFAVSHOP ->
                    selectedMall != null

                CheckoutStateKind.LOGGED_GPS_LOCATED_NOTFAVSHOP -> {
                    mLocationManager.isLocated()
                }

                else -> true
            }
        }
    }

    /**
     * Gives back the customer's name, or an empty string when it is null, so callers never get
     * null from this path.
     */
    fun getCustomerId(): String? {
        return if (mCustomerRepository.name != null) mCustomerRepository.name else ""
    }

    // Estados
    private var userState = -1
    /**
     * The result is cached in userState only by init2; later calls don't change it. A change in
     * login, permission, location or favourite shop is only seen when init2 runs again.
     */
    fun computeUserState(): Int {
        val isLoggedOut: Boolean = mCustomerRepository.isLoggedOut
        val hasGpsPermission: Boolean = LocationUtils.hasLocationPermission()
        val isLocated: Boolean = mLocationManager.isLocated()
        val hasFavoriteShop: Boolean = mFavouriteShopRepository.hasFavouriteMall()

        return CheckoutStateKind.computeState(
            isLoggedOut,
            hasGpsPermission,
            isLocated,
            hasFavoriteShop
        )


    }

    /**
     * The banner is enabled only when a shop is selected and the screen did not come from CLUB, so
     * in CLUB mode it is always disabled.
     */
    private fun updateClubVisibility() {
        val visible = hasSelectedShop() && mView.getScreenMode() != CouponListFragment.ComingFrom.CLUB
        mView.setBannerEnabled(visible)
    }
    /**
     * Records the list-view event only in CLUB mode. States A and B always track, with no mall. C
     * and D use the location manager's selected mall, and E and F use the favourite mall. If that
     * mall is null, nothing is tracked. Coupon name and code are passed as empty strings.
     */
    private fun showCouponsListIfClub(){

        if(mView.getScreenMode()==CouponListFragment.ComingFrom.CLUB){
            when(CheckoutStateKind.fromInt(userState)) {
                // A
                CheckoutStateKind.LOGGED_NOTGPS_NOTLOCATED_NOTFAVSHOP -> {
                    mView.trackCouponEvent(CouponScreen.COUPONS_LIST, null, "", "")
                }

                // B
                CheckoutStateKind.LOGGED_GPS_NOTLOCATED_NOTFAVSHOP -> {
                    mView.trackCouponEvent(CouponScreen.COUPONS_LIST,null,"","")
                }

                // C
                CheckoutStateKind.LOGGED_GPS_LOCATED_NOTFAVSHOP -> {
                    val presentMall = mLocationManager.getSelectedMall()
                    presentMall?.let {
                        mView.trackCouponEvent(CouponScreen.COUPONS_LIST,it,"","")
                    }
                }

                // D
                CheckoutStateKind.LOGGED_GPS_LOCATED_FAVSHOP -> {
                    val presentMall = mLocationManager.getSelectedMall()
                    presentMall?.let {
                        mView.trackCouponEvent(CouponScreen.COUPONS_LIST,it,"","")
                    }
                }

                // E
                CheckoutStateKind.LOGGED_GPS_NOTLOCATED_FAVSHOP -> {
                    val presentMall = mFavouriteShopRepository.getFavouriteMall2()
                    presentMall?.let {
                        mView.trackCouponEvent(CouponScreen.COUPONS_LIST,it,"","")
                    }
                }

                // F
                CheckoutStateKind.LOGGED_NOTGPS_NOTLOCATED_FAVSHOP -> {
                    val presentMall = mFavouriteShopRepository.getFavouriteMall2()
                    presentMall?.let {
                        mView.trackCouponEvent(CouponScreen.COUPONS_LIST,it,"","")
                    }
                }

                else -> {  }
            }
        }

    }

    // ---------- Banner / modos ----------
    private var selectedMall : Mall? = null

    /**
     * Stores a shop picked elsewhere. It is read by hasSelectedShop and showLoggedBanner, so it
     * has to be set before init2 for those to see it.
     */
    fun updateSelectedMall(mall: Mall?) {
        selectedMall = mall
    }

    /**
     * Only FUELSTATION mode takes the gas-station path; every other mode uses the state-driven
     * logged banner.
     */
    private fun updateBannerForMode() {
        if (mView.getScreenMode() == CouponListFragment.ComingFrom.FUELSTATION) {
            showFuelStationBanner()
        } else {
            showLoggedBanner()
        }
    }
    /**
     * With altView false, the banner fields are set one by one, the CTA is hidden and the section
     * is shown. With altView true, everything goes in one showBannerFull call, with the button
     * hidden and the banner visible. Only onMallLoaded uses the piece-by-piece path, at a height
     * of 200.
     */
    private fun showBanner(
        heightDp: Int,
        title: String,
        icon: Int,
        linkTitle: String,
        linkVisibility: Boolean,
        altView: Boolean = false
    ) {
        if (!altView) {
            mView.setBannerHeight(heightDp)
            mView.setBannerTitle(title)
            mView.setBannerIcon(icon)
            mView.setLinkTitle(linkTitle)
            mView.setLinkVisible(linkVisibility)
            mView.setCtaVisible(false)
            mView.setSectionVisible(true)
        } else {
            mView.showBannerFull(heightDp, title, icon, linkTitle, linkVisibility, false, true)
        }
    }


    /**
     * When location is off and no current mall is known, nothing is drawn here. The presenter
     * passes itself as the listener to the favourite gas station lookup, and the banner waits for
     * that result.
     */
    private fun showFuelStationBanner() {
        val isGpsEnabled = mLocationManager.isLocationEnabled() || mLocationManager.getCurrentMall() != null
        if(!isGpsEnabled) {
            mGasStationRepository.getFavouriteGasStation3(this)
        } else {
            // If isGpsEnabled was true with no located mall yet, the favourite gas station is
            // loaded asynchronously instead.
            val favoriteGasStation = mLocationManager.getCurrentMall() ?: run {
                mGasStationRepository.getFavouriteGasStation3(this)
                return
            }
            showBanner(
                80,
                favoriteGasStation.name,
                R.drawable.ic_pin_no_located,
                "",
                false,
                altView = true
            )
        }


    }

    /**
     * States A and B hide the section when no mall was selected. E and F never hide it: with no
     * selected or favourite mall, they show the banner with an empty title. Any other state leaves
     * the banner as it was.
     */
    private fun showLoggedBanner() {

        // States C and D fall back to the nearest mall (and D then to the favourite mall) when no
        // mall was set through updateSelectedMall. In D the banner is drawn only while still located, and in E
        // only while not located.
        when(CheckoutStateKind.fromInt(userState)) {
            // A
            CheckoutStateKind.LOGGED_NOTGPS_NOTLOCATED_NOTFAVSHOP, CheckoutStateKind.LOGGED_NOTGPS_LOCATED_NOTFAVSHOP -> {
                selectedMall?.let { shop ->
                    showBanner(80, shop.name, R.drawable.ic_pin_no_located, mAndroidResourceHelper.getString2(R.string.coupon_banner_search_shop),true,altView = true)
                } ?: run {
                    mView.setSectionVisible(false)
                }
            }
            // B
            CheckoutStateKind.LOGGED_GPS_NOTLOCATED_NOTFAVSHOP -> {
                selectedMall?.let { shop ->
                    showBanner(80, shop.name, R.drawable.ic_pin_no_located, mAndroidResourceHelper.getString2(R.string.coupon_banner_search_shop),true,altView = true)
                } ?: run {
                    mView.setSectionVisible(false)
                }
            }
            // C
            CheckoutStateKind.LOGGED_GPS_LOCATED_NOTFAVSHOP -> {
                (selectedMall ?: mLocationManager.getSelectedMall())?.let { shop ->
                    showBanner(80, shop.name, R.drawable.ic_pin_no_located, mAndroidResourceHelper.getString2(R.string.coupon_banner_search_shop),true,altView = true)
                }
            }
            // D
            CheckoutStateKind.LOGGED_GPS_LOCATED_FAVSHOP -> {
                if(mLocationManager.isLocated()) {
                    (selectedMall ?: mLocationManager.getSelectedMall() ?: mFavouriteShopRepository.getFavouriteMall2())?.let { shop ->
                        showBanner(80, shop.name, R.drawable.ic_pin_no_located, mAndroidResourceHelper.getString2(R.string.coupon_banner_search_shop),true,altView = true)
                    }
                }
            }
            // E
            CheckoutStateKind.LOGGED_GPS_NOTLOCATED_FAVSHOP -> {
                if(!mLocationManager.isLocated()) {
                    selectedMall?.let { shop ->
                        showBanner(80, shop.name, R.drawable.ic_pin_no_located, mAndroidResourceHelper.getString2(R.string.coupon_banner_search_shop),true,altView = true)
                    } ?: run {
                        val fav : Mall? = mFavouriteShopRepository.getFavouriteMall2()
                        showBanner(80, fav?.name ?: "", R.drawable.ic_pin_no_located, mAndroidResourceHelper.getString2(R.string.coupon_banner_search_shop),true,altView = true)
                    }
                }
            }
            // F
            CheckoutStateKind.LOGGED_NOTGPS_LOCATED_FAVSHOP, CheckoutStateKind.LOGGED_NOTGPS_NOTLOCATED_FAVSHOP -> {
                selectedMall?.let { shop ->
                    showBanner(80, shop.name, R.drawable.ic_pin_no_located, mAndroidResourceHelper.getString2(R.string.coupon_banner_search_shop),true,altView = true)
                } ?: run {
                    val fav : Mall? = mFavouriteShopRepository.getFavouriteMall2()
                    showBanner(80, fav?.name ?: "", R.drawable.ic_pin_no_located, mAndroidResourceHelper.getString2(R.string.coupon_banner_search_shop),true,altView = true)
                }
            }
            else -> {}
        }
    }

    /**
     * This only ever switches clickability on, in CPAY or FUELSTATION mode. Other modes keep
     * whatever the view already has.
     */
    fun enableBannerClick(){
        if(mView.getScreenMode()==CouponListFragment.ComingFrom.CPAY || mView.getScreenMode()==CouponListFragment.ComingFrom.FUELSTATION){
            mView.setBannerClickable(true)
        }
    }
    override fun getFootnote2(): String {
        return mAndroidResourceHelper.getString2(R.string.custom_choose_shop_banner_component_footnote)
    }
    override fun getTitle2(): String {
        return mAndroidResourceHelper.getString2(R.string.custom_choose_shop_banner_component_title_coupons)
    }
    /**
     * Opens shop selection with the mandatory-choice flag set to true, the same bundle that
     * BANNER_SEARCH_SHOP builds below.
     */
    override fun onSearchShop() {
        val bundle = Bundle()
        bundle.putBoolean(ExtraKey.MANDATORY_CHOOSE_SHOP.value(), true)
        mView.openChooseShop(bundle)
    }
    /**
     * Only the search-shop and fast-payment actions are handled; any other action is ignored.
     */
    override fun onActionRequested(action: BannerAction) {
        when (action) {
            BannerAction.BANNER_SEARCH_SHOP -> {
                val bundle = Bundle()
                bundle.putBoolean(ExtraKey.MANDATORY_CHOOSE_SHOP.value(), true)
                mView.openChooseShop(bundle)
            }
            BannerAction.CTA_FAST_PAYMENT -> {
                mView.openFastPayment()
            }
            else -> {}
        }
    }
    /**
     * Makes the banner visible and ends the loading state. This can happen after init2 has already
     * hidden the loader, for example when a location listener reports later.
     */
    override fun onBannerShown() {
        mView.setBannerVisible(true)
        mView.hideLoading()
    }
    /**
     * A null mall is reported as OTHER_ERROR. Otherwise the banner shows the mall's name, with an
     * icon chosen from the favourite mall's type rather than the loaded mall's. When there is no
     * favourite, null is passed to ShopPinType.getIcon.
     */
    override fun onMallLoaded(mall: Mall?) {
        mall?.let {
            val name = it.name
            val favourite = mFavouriteShopRepository.getFavouriteMall2()
            showBanner(200, name, ShopPinType.getIcon(favourite?.mallType), "", false)
        } ?: run {
            mView.showFailure(FailureType.OTHER_ERROR)
        }
    }
    /**
     * Has to be assigned before any method that touches the view, init2 included.
     */
    lateinit var mView: CouponBannerView
    private var userLocationCallBack: CatalogListener? = null
    /**
     * A missing failure type is reported as OTHER_ERROR, so the view always gets a concrete type.
     */
    override fun onFailure(failureType: FailureType?) {
        failureType?.let { mView.showFailure(it) }
            ?: mView.showFailure(FailureType.OTHER_ERROR)
    }

    /**
     * Keeps the callback so stopLocationUpdates knows updates were requested, and attaches it to
     * the location manager.
     */
    override fun registerLocationCallback(userLocationCallBack: CatalogListener) {
        this.userLocationCallBack = userLocationCallBack
        mLocationManager.attachCallback(userLocationCallBack)
    }

    /**
     * Updates are stopped only if a callback was registered at some point. The field is never
     * cleared, so later calls keep calling stopLocationUpdates.
     */
    fun stopLocationUpdates() {
        if (userLocationCallBack != null) {
            mLocationManager.stopLocationUpdates()
        }
    }

    /**
     * With no shop, the view is asked to register this presenter as a banner listener; with a
     * shop, the banner is hidden.
     */
    private fun refreshLocationBanner() {
        if (!hasSelectedShop()) {
            mView.addLocationListener(this)
        } else {
            mView.setBannerVisible(false)
        }
    }
    /**
     * When a shop is selected, the footer is shown and so is the login prompt; otherwise only the
     * footer is hidden.
     */
    private fun updateBannerVisibility() {
        if (hasSelectedShop()) {
            mView.setFooterVisible(true)
            mView.showLoginPrompt()
        } else {
            mView.setFooterVisible(false)
        }
    }

    /**
     * The screen the presenter drives. getScreenMode is read many times during one init2, so it
     * should stay the same for the whole call. setBannerEnabled and setBannerVisible are separate
     * switches, set by different steps.
     */
    interface CouponBannerView : BaseView {
        fun addLocationListener(listener: BannerPresenter.BannerListener)
        fun setTitle(text: String?)
        fun setBannerListeners(bannerListener: BannerComponent.ActionListener?, ctaListener: CTAComponent.CTAListener?)
        fun setBannerVisible(visible: Boolean)
        fun setBannerEnabled(visible: Boolean)
        fun setBannerClickable(clickable: Boolean)
        fun setBannerHeight(heightDp: Int)
        fun setBannerTitle(text: String)
        fun setBannerIcon(@DrawableRes icon: Int)
        fun setLinkTitle(text: String)
        fun setLinkVisible(visible: Boolean)
        fun setCtaVisible(visible: Boolean)
        fun setSectionVisible(visible: Boolean)
        fun showContent()
        fun showLoginPrompt()
        fun setFooterVisible(visible: Boolean)
        fun openChooseShop(bundle: Bundle)
        fun openFastPayment()
        fun showBannerFull(
            heightDp: Int,
            title: String,
            icon: Int,
            linkTitle: String,
            linkVisibility: Boolean,
            buttonVisibility: Boolean,
            bannerVisibility: Boolean
        )
        fun getScreenMode(): CouponListFragment.ComingFrom
        fun trackCouponEvent(
            event: CouponScreen,
            mall : Mall?,
            couponName: String,
            couponCode: String
        )
    }
}
