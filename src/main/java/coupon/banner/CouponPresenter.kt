/*
 * Keeps a current mall, loads the Alsavik record for it and turns that record into coupon lists,
 * coupon codes and a barcode string for a CouponView. initPresenter attaches the view, shows
 * loading, picks the starting mall and requests favourites and preferences. Mall events
 * (onMallSelected, selectMall, onChangeLocationRequest) call loadAlsavik, and onAlsavikLoaded
 * fills the shared coupons, allCoupons, customerId and lastUpdate fields before calling
 * view.showCoupons. The getters and buildCouponCode then read those fields, and a manual code
 * selection overrides the computed codes until the mall changes. Every lateinit dependency must be
 * assigned before initPresenter runs.
 */
package coupon.banner

import app.account.AlsavikCallback
import app.account.SecurityConfigListener
import analytics3.CouponScreen
import location.callbacks.CatalogListener
import com.google.gson.Gson
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.coupon.view.CouponListFragment
import com.vellarix.crfmobile.model.BehaviourCoupon
import com.vellarix.crfmobile.model.Coupon
import com.vellarix.crfmobile.model.Alsavik
import com.vellarix.crfmobile.model.MultiCoupon
import com.vellarix.crfmobile.model.SecurityConfiguration
import com.vellarix.crfmobile.model.consent.PreferencesResponse
import com.vellarix.crfmobile.model.malls.Mall
import consent2.PreferencesCallback
import app.location.LocationManager2 as AppLocationManager
import app.coupon2.logMessage
import app.mall2.MallListener
import presenter.BasePresenter2
import app.customer.CustomerRepository
import app.repository3.FavouriteGasStationRepository
import app.repository3.FavouriteShopRepository
import app.repository3.AlsavikRepository as FidelizationRepository
import app.repository3.PreferencesRepository
import app.repository3.SecurityConfigRepository
import app.session.AppSession
import app.station.FavouriteMallCallback
import app.base.BaseView
import java.util.Date

open class CouponPresenter : BasePresenter2<CouponPresenter.CouponView>(), MallListener, CouponListSource, AlsavikCallback.AlsavikListener, SecurityConfigListener, CatalogListener, FavouriteMallCallback.MallCallbackListener, PreferencesCallback.PreferencesView {


    /**
     * Mall whose coupons are shown; when set it takes priority over the notified mall in
     * onMallSelected.
     */
    private var selectedMall : Mall? = null
    /**
     * Last mall passed to onMallSelected; fallback for selectMall(null) and for getCurrentMall
     * while the location manager is unassigned.
     */
    private var lastNotifiedMall : Mall? = null

    /**
     * Cached located mall; written by onMallLoaded and by getLocatedMall only while located, so it
     * can hold an older value.
     */
    private var locatedMall : Mall? = null

    private var alsavik: Alsavik? = null
    /**
     * Profile-filtered coupons from the last loaded Alsavik; null until the first load, and the
     * source for code selection and counting.
     */
    private var coupons: ArrayList<Coupon>? = null
    /**
     * Alsavik coupons with default ones removed; exposed through getSelectedCoupons.
     */
    private var allCoupons: ArrayList<Coupon>? = null
    /**
     * Stays empty until the first onAlsavikLoaded, so buildCouponCode before then passes an empty
     * customer id.
     */
    private var customerId: String = ""
    private var lastUpdate: Date? = null

    /**
     * Manual selection; null means codes are computed from coupons, and every mall change clears
     * it.
     */
    private var selectedCouponCodes: List<String>? = null

    //region Dependencias

    lateinit var mLocationManager: AppLocationManager

    /**
     * Reading any of these lateinit fields before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mCustomerRepository: CustomerRepository

    lateinit var mAlsavikRepository: FidelizationRepository

    lateinit var mFavouriteShopRepository: FavouriteShopRepository

    lateinit var mSecurityConfigRepository: SecurityConfigRepository

    lateinit var mFavouriteGasStationRepository: FavouriteGasStationRepository

    lateinit var preferencesRepository: PreferencesRepository

    //endregion


    //region Lifecycle

    fun initPresenter(view: CouponView, initialMall: Mall? = null) {
        // The view must be attached before this.view is used on the next line.
        attachView(view)
        this.view.showLoading()
        // Priority: explicit argument, then the session's pending mall, then the location manager;
        // e.g. null argument with a pending mall picks the pending one.
        selectedMall = initialMall
            ?: AppSession.getInstance().getPendingMall()
                    ?: mLocationManager.getSelectedMall()
        // Results of these requests arrive through the listener interfaces this class implements.
        mFavouriteShopRepository.getFavouriteShop(this)
        mFavouriteGasStationRepository.getFavouriteGasStation(this)
        loadPreferences()
    }

    fun refreshPreferences() {
        loadPreferences()
    }

    //endregion


    //region Element Properties

    fun getLocatedMall(): Mall? {
        if (mLocationManager.isLocated()) {
            locatedMall = mLocationManager.getCurrentMall()
        }
        return locatedMall
    }

    override fun getSelectedMall(): Mall? {
        return selectedMall
    }

    fun getActiveMall(): Mall? {
        return selectedMall
    }

    fun setSelectedMall(mall: Mall) {
        selectedMall = mall
    }

    //endregion


    //region Selection

    /**
     * Selecciona un centro comercial concreto y recarga fidelizacion + cupones.
     * Si no se pasa centro comercial, usa el ultimo notificado.
     */
    fun selectMall(mallSent: Mall?) {
        // With no argument and no notified mall, a Mall built from an empty string becomes the
        // selection.
        val mall = mallSent ?: lastNotifiedMall ?: Mall("")
        view.showLoading()
        selectedMall = mall
        // Drops the previous mall's manual selection so its codes are not reused.
        selectedCouponCodes = null

        // No Alsavik request starts when mallId is null; the selection is still changed.
        mall.mallId?.let { mallId ->
            mAlsavikRepository.loadAlsavik(mallId, this)
        }

    }


    fun resetToDefaultMall() {
        // The pending mall may be null, which clears the selection and lets onMallSelected fall
        // back to the notified mall.
        selectedMall = AppSession.getInstance().getPendingMall()
        selectedCouponCodes = null
        view.showLoading()
        mFavouriteShopRepository.getFavouriteShop(this)
    }

    //endregion


    //region Location / Geofence

    fun isCurrentMallSelected(): Boolean {
        // False when nothing is selected; otherwise relies on Mall equality with the location
        // manager's mall.
        return selectedMall != null && selectedMall == mLocationManager.getSelectedMall()
    }

    fun getLastNotifiedMall(): Mall? {
        return lastNotifiedMall
    }

    open fun getCurrentMall(): Mall? {
        // Guards against reading the lateinit manager before assignment.
        if (!::mLocationManager.isInitialized) {
            return lastNotifiedMall
        }
        return mLocationManager.getSelectedMall()
    }

    override fun onMallSelected(mall: Mall?) {
        lastNotifiedMall = mall
        // The user's selected mall takes priority over the mall just notified; with neither,
        // alsavik is requested with an empty id.
        if (selectedMall != null) {
            mAlsavikRepository.loadAlsavik(selectedMall!!.mallId, this)
        } else if (mall != null) {
            // lastNotifiedMall was set to mall above, and mall was checked non-null.
            mAlsavikRepository.loadAlsavik(lastNotifiedMall!!.mallId, this)
        } else {
            mAlsavikRepository.loadAlsavik("", this)
        }
    }


    override fun onAlsavikLoaded(alsavik: Alsavik) {
        // Serialised only to build the log message.
        val logAll = Gson().toJson(alsavik.multiCoupon, List::class.java)
        logMessage("getAlsavikSuccess()$logAll")
        customerId = mCustomerRepository.profileId.toString()
        val newCoupons = getCouponsForProfile(
            alsavik,
            customerId,
            CouponListFragment.ComingFrom.CLUB
        )

        // coupons and allCoupons are replaced as a whole on each load, not merged.
        coupons = newCoupons as ArrayList<Coupon>
        var allProductCoupons = filterOutDefaultCoupons(alsavik)
        allCoupons = allProductCoupons as ArrayList<Coupon>
        this.alsavik = alsavik
        lastUpdate = alsavik.lastUpdate
        // The view reads the new data back through this presenter's getters.
        view.showCoupons(selectedMall)

    }

    override fun onFailure(failureType: FailureType?) {
        // A null failure type is reported as OTHER_ERROR.
        view.showFailure(failureType ?: FailureType.OTHER_ERROR)
    }

    override fun showMessage(message: String) {
        view.showMessage(message)
    }

    /**
     * The qualified super call picks BasePresenter2's implementation.
     */
    override fun showFailure(failureType: FailureType) = super<BasePresenter2>.showFailure(failureType)


    override fun onNoLocation(noLocated: Any) {
        // Without a location the presenter falls back to the pending mall.
        resetToDefaultMall()
    }


    override fun onPreferencesLoaded(preferencesResponse: PreferencesResponse?) {
        // A null response is ignored.
        preferencesResponse?.let { handleScreenPolicies(it) }
    }

    override fun onChangeLocationRequest(isIntoMall: Any) {
        // Only a Boolean true triggers a reselection; false or any other type does nothing.
        if (isIntoMall is Boolean && (isIntoMall as Boolean)) {
            selectMall(mLocationManager.getSelectedMall())
        }
    }


    //endregion


    //region Alsavik / Coupons Calculation/Filters
    override fun getUserCoupons(): List<Coupon> {
        // Skips subscription coupons; returns an empty list when nothing has loaded.
        val list = ArrayList<Coupon>()
        val lista = coupons?: ArrayList<Coupon>()
        for (item in lista) {
            if (!item.subscriptionCoupon) {
                list.add(item)
            }
        }
        return list
    }


    override fun onPreferencesUnavailable() {}

    override fun getLastUpdate(): Date? {
        return lastUpdate
    }

    override fun setSelectedCoupons(selectedCoupons: List<String>?) {
        selectedCouponCodes = selectedCoupons
    }

    /**
     * Todos los cupones calculados para la fidelizacion cargada.
     */
    override fun getSelectedCoupons(): List<Coupon>? {
        // Returns allCoupons, not the manual selection; a new empty list when unloaded.
        return allCoupons ?: ArrayList()
    }

    /**
     * Codigos de cupones seleccionados manualmente, o null si no hay seleccion.
     */
    fun getManualCouponCodes(): List<String>? {
        return selectedCouponCodes
    }

    override fun getSelectedCouponCodes(): List<String> {
        if (selectedCouponCodes != null) {
            // Returns a copy so callers cannot change the stored selection.
            return ArrayList(selectedCouponCodes!!)
        }
        val codes = ArrayList<String>()
        if (coupons != null) {
            // Fuel mode keeps coupons that have a behaviour, are not fuel-blocked, are not
            // HIPER-injectable, not exclusiveRefuel and not multicoupon; e.g. an exclusiveRefuel
            // coupon is left out even when unblocked.
            if (mLocationManager.isFuelStationMode) {
                for (coupon in coupons!!) {
                    if (coupon.behaviourCoupon != null && !isFuelBlocked(coupon)) {
                        val behaviour = coupon.behaviourCoupon
                        if (behaviour != null &&
                            behaviour.inyectable != BehaviourCoupon.CouponBehaviourType.HIPER &&
                            !coupon.exclusiveRefuel &&
                            !coupon.isMulticoupon
                        ) {
                            coupon.couponCode?.let { codes.add(it) }
                        }
                    }
                }
            } else {
                for (coupon in coupons!!) {
                    // Otherwise a visible coupon qualifies if not fuel-blocked or if its cluster
                    // is non-standard; e.g. blocked ALL with STANDARD cluster is excluded, the
                    // same with another cluster is included.
                    if (isVisibleCoupon(coupon) && (!isFuelBlocked(coupon) || isNonStandardCluster(coupon))) {
                        coupon.couponCode?.let { codes.add(it) }
                    }
                }
            }
        }
        return ArrayList(codes)
    }

    private fun hasDisabledPreferences(preferences: PreferencesResponse): Boolean {
        // True when any nested preference has value false; a null outer list or no nested lists
        // gives false.
        val results = preferences.listnewpreferences ?: return false
        val internalListsCoupons = results
            .filter { it.listnewpreferences != null }
            .mapNotNull { it.listnewpreferences }

        // Obtener TODOS los preferences con value=false
        val allDisabledPreferences = internalListsCoupons
            .flatMap { it.filter { preference -> preference.value == false } }

        return allDisabledPreferences.isNotEmpty()
    }


    private fun handleScreenPolicies(response: PreferencesResponse) {
        val showScreen = response.screenPolicies?.showScreen
        // The URL opens only when showScreen is true and both blocker and url are present; if
        // either is missing nothing is shown.
        if (showScreen == true) {
            response.screenPolicies?.blocker?.let { blocker ->
                response.screenPolicies?.url?.let { url ->
                    view.openUrl(url, blocker)
                    return
                }
            }
        } else {
            // Preferences are shown only for a non-empty list with at least one disabled entry.
            response.listnewpreferences
                ?.takeIf { it.isNotEmpty() }
                ?.let { preferences ->
                    if (hasDisabledPreferences(response)) {
                        view.showPreferences(response)
                    }
                }
        }
    }

    private fun isFuelBlocked(coupon: Coupon): Boolean {
        // A MultiCoupon is judged by its footCoupon when one exists, else by itself.
        val target = if (coupon is MultiCoupon) {
            coupon.footCoupon ?: coupon
        } else {
            coupon
        }
        // A coupon without a behaviour counts as not blocked.
        val behaviour = target.behaviourCoupon ?: return false
        return behaviour.blocked == BehaviourCoupon.CouponBehaviourType.FUELSTATION ||
                behaviour.blocked == BehaviourCoupon.CouponBehaviourType.ALL
    }

        private fun isNonStandardCluster(coupon: Coupon): Boolean {
        val target = if (coupon is MultiCoupon) {
            coupon.footCoupon ?: coupon
        } else {
            coupon
        }
        // A null clusterCoupon also differs from STANDARD and so counts as non-standard.
        return target.clusterCoupon != Coupon.ClusterCoupon.STANDARD
    }

    private fun filterSelectedCoupons(): List<Coupon> {
        val result = ArrayList<Coupon>()
        // Empty when there is no manual selection or no coupons; order follows coupons, not the
        // selection.
        val selection = selectedCouponCodes ?: return result
        val allowed = coupons ?: return result
        for (coupon in allowed) {
            if (selection.contains(coupon.couponCode)) {
                result.add(coupon)
            }
        }
        return result
    }

    private fun isInjectable(coupon: Coupon): Boolean {
        val target = if (coupon is MultiCoupon) {
            coupon.footCoupon ?: coupon
        } else {
            coupon
        }
        // Without a behaviour the coupon is not injectable.
        val behaviour = target.behaviourCoupon ?: return false
        return behaviour.inyectable != BehaviourCoupon.CouponBehaviourType.HIPER
    }

    private fun getClubCardNumber(): String {
        // Before any alsavik has loaded the card number is an empty string.
        val fid = alsavik ?: return ""
        return fid.clubCard
    }

    fun buildCouponCode(): String {
        // The source tag for the full code list depends on fuel station mode.
        val source = if (mLocationManager.isFuelStationMode) {
            CouponListFragment.ComingFrom.FUELSTATION
        } else {
            CouponListFragment.ComingFrom.CLUB
        }
        val selected = filterSelectedCoupons()
        // Null while no Alsavik has loaded.
        val fullList = alsavik?.let { getClubCardCodes(it, source) }
        // Combines card number, customer id, the manually selected coupons and the full code list
        // into one code.
        return app.barcode.BarcodeGenerator2.buildDefaultCode(getClubCardNumber(), customerId, selected, fullList)
    }

    private fun isVisibleCoupon(coupon: Coupon): Boolean {
        val target = if (coupon is MultiCoupon) {
            coupon.footCoupon ?: coupon
        } else {
            coupon
        }
        val behaviour = target.behaviourCoupon ?: return false
        // Visible only for FUELSTATION or ALL.
        return behaviour.visible == BehaviourCoupon.CouponBehaviourType.FUELSTATION ||
                behaviour.visible == BehaviourCoupon.CouponBehaviourType.ALL
    }

    fun countAvailableCoupons(): Int {
        val options = coupons ?: return 0
        var count = 0
        for (coupon in options) {
            // Counts injectable unblocked coupons plus every non-standard-cluster coupon, a
            // different rule from getSelectedCouponCodes.
            if ((isInjectable(coupon) && !isFuelBlocked(coupon)) || isNonStandardCluster(coupon)) {
                count++
            }
        }
        return count
    }

    //endregion


    //region Lifecycle / Network callbacks


    fun registerLocationListener() {
        // Registers this presenter for location-manager callbacks such as onMallSelected and
        // onNoLocation.
        mLocationManager.attachCallback(this)
    }

    override fun onMallLoaded(mall: Mall?) {
        locatedMall = mall
    }

    fun loadSecurityConfig() {
        view.showLoading()
        mSecurityConfigRepository.fetchSecurityConfig(this)
    }

    override fun onSecurityConfigLoaded(securityConfiguration: SecurityConfiguration?) {
        // Returns early when the attached view reports it is inactive.
        if (view != null && !view.isActive) return
        view.hideLoading()
        val pinStatus = securityConfiguration?.pinStatus
        // Only BLOCKED shows the blocked-PIN screen; any other state or a null configuration
        // clears the flag.
        if (pinStatus != null && pinStatus === SecurityConfiguration.State.BLOCKED) {
            view.showPinBlocked()
        } else {
            view.setPinBlocked(false)
        }
    }


    //endregion


    private fun loadPreferences() {
        val accountId = mCustomerRepository.accountId
        // A missing account id is sent as an empty string, with the preferences scope fixed to
        // "CUPONES".
        preferencesRepository.showPreferences(accountId ?: "", "CUPONES", this)
    }

    /**
     * Operations the presenter calls on its screen, on top of BaseView.
     */
    interface CouponView : BaseView {

        fun openUrl(url: String, buttonClose: Boolean)
        fun trackCouponEvent(event: CouponScreen, mall: Mall?, couponName: String, couponCode: String)
        fun showPreferences(response: PreferencesResponse)
        fun showCoupons(selectedMall: Mall?)
        fun setPinBlocked(isPinBlocked: Boolean)
        fun showPinBlocked()
    }
}
