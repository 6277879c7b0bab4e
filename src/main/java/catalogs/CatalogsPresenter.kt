/*
 * Presents the catalogs screen. It works out which mall to show catalogs for, asks for sponsored
 * banners when a remote flag allows it, and checks whether the customer must first see a policy or
 * consent-preferences screen. attachView starts the flow: the favourite-shop repository answers
 * through onMallSelected, which falls back to the session's pending mall and otherwise asks the
 * view for a mall selector. Banner loads, sponsored-product metrics and preference lookups answer
 * through the callback interfaces this class implements, and each callback drives the attached
 * CatalogsView. selectedMall outlives a single attach, so a later attach that is not from a deep
 * link reuses it and skips the lookup.
 */
package catalogs

import app.barcode.MallCodes
import app.barcode.ShopPinType
import app.base.BaseView
import app.coupon2.logMessage
import app.ecommerce3.BannerProcessor
import app.ecommerce3.EcommerceService
import app.ecommerce3.SendSponsoredProductMetricCallback
import app.engage.ResourceProvider
import app.mall2.MallListener
import app.prefs.PreferenceStore
import app.customer.CustomerRepository
import app.repository3.FavouriteShopRepository
import app.repository3.PreferencesRepository
import app.session.AppSession
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.CitrusBanners
import com.vellarix.crfmobile.model.consent.PreferencesResponse
import com.vellarix.crfmobile.model.malls.Mall
import consent2.PreferencesCallback
import app.location.LocationManager2
import presenter.BasePresenter2
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey

class CatalogsPresenter(
    private val mLocationManager: LocationManager2,
    private val mFavouriteShopRepository: FavouriteShopRepository,
    private val mCustomerRepository: CustomerRepository,
    private val preferencesRepository: PreferencesRepository,
    private val mAndroidResourceHelper: ResourceProvider,
    private val ecommerceCalls: EcommerceService,
    private val remoteConfig: RemoteConfig,
    private val cache: PreferenceStore
) : BasePresenter2<CatalogsPresenter.CatalogsView>(), MallListener,
    PreferencesCallback.PreferencesView, BannerProcessor.BannerCallback, SendSponsoredProductMetricCallback.MetricListener {

    /**
     * Stays null until onMallSelected or setSelectedMall provides a mall. While it is null,
     * attachView asks for the favourite shop and updateTitle shows the general title.
     */
    private var selectedMall: Mall? = null
    private var locationEnabled: Boolean = false

    fun attachView(view: CatalogsView, isFromDeepLink: Boolean) {
        attach(view)
        if (isViewAttached()) {
            // Loading is shown first in both branches. Content appears through showContent, either
            // directly in the cached branch or later from onMallSelected.
            getView().showLoading()

            // A deep link always triggers a fresh favourite-shop lookup, even when a mall was
            // already chosen.
            if (selectedMall == null || isFromDeepLink) {
                mFavouriteShopRepository.getFavouriteShop(this)
            } else {
                getView().showContent()
                loadCatalogs()
            }

            loadLeaflets()

            locationEnabled = mLocationManager.isLocationEnabled()
        }
    }

    fun updateTitle() {
        if (selectedMall == null) {
            // getString2 may return null, in which case an empty title is set.
            getView().setTitle(mAndroidResourceHelper.getString2(R.string.catalogs_title) ?: "")
        } else {
            getView().setTitle(mAndroidResourceHelper.getString2(R.string.catalogs_available_this_shop) ?: "")
        }
    }

    fun getLocationMall(): Mall? = mLocationManager.getCurrentMall()

    fun getSelectedMall(): Mall? = selectedMall

    fun setSelectedMall(mall: Mall?) {
        this.selectedMall = mall
    }

    /**
     * Click and impression metrics both report back to this presenter, whose metric callbacks
     * ignore the result.
     */
    fun loadCitrusAd(citrusAdId: String) {
        ecommerceCalls.sendSponsoredProductClick2(citrusAdId, SendSponsoredProductMetricCallback(this))
    }

    fun refreshCitrusAd(citrusAdId: String) {
        ecommerceCalls.sendSponsoredProductImpression2(citrusAdId, SendSponsoredProductMetricCallback(this))
    }

    /**
     * Returns false when the key has never been written.
     */
    fun cameFromShopList(): Boolean = cache.getBoolean("COME_FROM_SHOP_LIST", false)

    fun clearCameFromShopList() {
        cache.putBoolean("COME_FROM_SHOP_LIST", false)
    }

    fun loadCatalogsForMall(mall: Mall) {
        // The pending mall is fetched only for the log line; the catalogs opened are those of the
        // mall passed in.
        val fairMall = AppSession.getInstance().getPendingMall()
        logMessage("getCatalogs: ${fairMall?.name}")
        // The mall's type is mapped to a pin type, and that pin type to a tracking code, which is
        // handed to the view with the mall id.
        val trackingMallId = MallCodes.getMallCode(ShopPinType.getType(mall.mallType))
        getView().openCatalogs(trackingMallId, mall.mallId)
    }

    fun refreshLeaflets() {
        loadLeaflets()
    }

    override fun onMallSelected(mall: Mall?) {
        // With no view attached the answer is dropped entirely, and selectedMall is not updated
        // either.
        if (isViewAttached()) {
            this.selectedMall = mall

            if (mall != null) {
                getView().showContent()
                loadCatalogs()
            } else {
                // If no mall came back, the session's pending mall is used. Only when that is
                // missing too is the user asked to pick a mall.
                val fairMall = AppSession.getInstance().getPendingMall()

                if (fairMall != null) {
                    selectedMall = fairMall
                    getView().showContent()
                    loadCatalogs()
                } else {
                    getView().showMallSelector()
                }
            }
        }
    }

    override fun showFailure(failureType: FailureType) = Unit

    override fun showMessage(message: String) = Unit

    private fun loadCatalogs() {
        // When the flag is off, no banners are requested, and the view keeps its content with
        // neither banners nor an error.
        if (remoteConfig.getBoolean(RemoteConfigKey.CITRUS_ACTIVE.remoteName)) {
            ecommerceCalls.loadSponsoredProductsForSlot("Home_Catalog_Native_BTF", BannerProcessor(this))
        }
    }

    override fun onBannerLoaded(response: CitrusBanners?) {
        // A null response is handled the same way as a failed load.
        if (response != null) {
            getView().showCitrusBanners(response)
        } else {
            getView().showError()
        }
    }

    override fun onBannerFailed(message: String?) {
        getView().showError()
    }

    override fun onMetricSent() = Unit

    override fun onMetricError(message: String?) = Unit

    private fun loadLeaflets() {
        val accountId = mCustomerRepository.accountId
        // When accountId is null, no preferences request is made, so neither the policy screen nor
        // the consent screen can be shown.
        if (accountId != null) {
            preferencesRepository.showPreferences(accountId, "FOLLETOS", this)
        }
    }

    override fun onPreferencesUnavailable() = super.onPreferencesUnavailable()

    override fun onPreferencesLoaded(response: PreferencesResponse?) {
        if (response != null) handlePreferences(response)
    }

    private fun handlePreferences(response: PreferencesResponse) {
        // The policy screen takes priority over consent preferences. If it is requested but the
        // blocker flag or the URL is missing, nothing is shown, not even the preferences.
        if (response.screenPolicies?.showScreen == true) {
            val blocker = response.screenPolicies?.blocker ?: return
            val policyUrl = response.getPolicyUrl() ?: return
            getView().showPolicy(policyUrl, blocker)
        } else if (!response.listnewpreferences.isNullOrEmpty() && response.hasUnacceptedPreferences()) {
            getView().showConsentPreferences(response)
        }
    }

    private fun PreferencesResponse.getPolicyUrl(): String? = screenPolicies?.url

    /**
     * Example: for groups whose inner lists are [true, false] and null, the false entry makes this
     * true. Groups with a null inner list are skipped, and a value of null does not count as
     * unaccepted.
     */
    private fun PreferencesResponse.hasUnacceptedPreferences(): Boolean {
        val consentPreferences = this.listnewpreferences ?: return false
        return consentPreferences
            .filter { it.listnewpreferences != null }
            .flatMap { it.listnewpreferences?.filter { preference -> preference.value == false } ?: emptyList() }
            .isNotEmpty()
    }

    interface CatalogsView : BaseView {
        fun showCitrusBanners(citrusBanners: CitrusBanners?)

        fun openCatalogs(retailerId: String, mallId: String)

        fun setTitle(text: String)

        fun showConsentPreferences(response: PreferencesResponse)

        /**
         * buttonClose receives the blocker flag from the screen policies.
         */
        fun showPolicy(url: String, buttonClose: Boolean)

        fun showMallSelector()

        fun showContent()

        fun showError()
    }
}
