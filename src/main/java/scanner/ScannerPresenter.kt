/*
 * Presents barcode scanning: handleBarcode dispatches a scanned code, according to the scan mode
 * in mtype, to a coupon add, a product lookup by EAN, an invited club card add or the finder
 * screen. Each network path passes a callback that wraps this presenter, so results come back
 * through the listener overrides. Several of those return early when the view is detached or
 * inactive, then update the view and invalidate cached repositories. mtype must be set before
 * handleBarcode; mMall is optional and, when set, overrides the shop used for coupons and enables
 * the price-scan analytics event.
 */
package scanner

import analytics2.AnalyticsTracker
import analytics3.FinderEvent
import analytics3.ScanScreen
import analytics3.Screen
import app.account.InvitedClubCardAdder
import app.account.InvitedBravoTroListCallback
import app.barcode.BarcodeScanMode
import app.base.BaseActivity
import app.base.BaseView
import app.prefs.PreferenceStore
import app.repository3.ClubCardRepository
import app.customer.CustomerRepository
import app.repository3.AlsavikRepository
import app.repository3.MyAccountManager
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.ClubCard
import com.vellarix.crfmobile.model.ProductScannedResponse
import com.vellarix.crfmobile.model.malls.Mall
import coupons.AddCouponCallback
import coupons.AddCouponService
import app.location.LocationManager2
import presenter.BasePresenter2
import app.carrefour2.ProductByEanFetcher as SearchProductService
import app.carrefour2.ProductScannedCallback

class ScannerPresenter(
        private val localCache: PreferenceStore,
        private val mLocationManager: LocationManager2,
        private val mCustomerRepository: CustomerRepository,
        private val mClubCardRepository: ClubCardRepository,
        private val mAlsavikRepository: AlsavikRepository,
        private val mAddCouponCall: AddCouponService,
        private val mInvitedClubCardCall: InvitedClubCardAdder,
        private val mSearchProductCall: SearchProductService
) : BasePresenter2<ScannerPresenter.ScannerView>(), AddCouponCallback.AddWelnoRel, InvitedBravoTroListCallback.InvitedBravoTroListener,
        ProductScannedCallback.ProductScannedListener {

    interface ScannerView : BaseView {
        fun showSuccess()
        fun showFailure()
        fun showCards()
        fun showBadRequest()
        fun showUnknownError()
        fun showServerError()
        fun showError(error: FailureType)
        fun showMessage2(messageError: String?)
        fun showFinder(barcode : String, scannerType: BarcodeScanMode)
        fun showProduct(productScannedResponse: ProductScannedResponse)
    }
    
    /**
     * When initialized, this mall takes priority over the favourite shop and the located mall in
     * addCoupon, and it gates the PRICE event in openScanner.
     */
    lateinit var mMall: String
    /**
     * Only this class can write it, and it is only ever set to false, in searchProduct, when a
     * located mall supplies an atica code.
     */
    var mallFlag = false
        private set


    
    /**
     * Must be assigned before handleBarcode is called, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mtype: BarcodeScanMode

    fun handleBarcode(barcode: String) {
        // Loading is shown before dispatch; of the result handlers, only onFailure and onBravoTro
        // call hideLoading.
        getView().showLoading()
        when (mtype) {
            BarcodeScanMode.COUPON -> addCoupon(barcode)
            BarcodeScanMode.PRODUCT, BarcodeScanMode.PRICE, BarcodeScanMode.LIST-> searchProduct(barcode)
            BarcodeScanMode.CLUB -> addInvitedClubCard(barcode)
            BarcodeScanMode.FINDER -> getView().showFinder(barcode, mtype)
            else -> {}
        }
    }

    private fun addCoupon(barcode: String) {

        // Shop priority is mMall if set, else the stored favourite shop, else the current mall's
        // id, else an empty string; e.g. no mMall, favourite "" and located mall "M7" sends "M7".
        var shopId = localCache.getString("FAVOURITE_SHOP")

        if (this::mMall.isInitialized) {
            shopId = mMall
        } else if (shopId.isEmpty()) {
            shopId = mLocationManager.getCurrentMall()?.mallId?:""
        }

        val customerId = mCustomerRepository.accountId
        val customerNumber = mCustomerRepository.fidelityCardNumber
        
        // Without both the account id and the card number, no request is sent and no callback
        // fires.
        if (customerId != null && customerNumber != null) {
            
            mAddCouponCall.addCoupon(customerId, customerNumber, shopId, barcode, AddCouponCallback(this))            
            
        }
        
        
    }

    private fun searchProduct(barcode: String) {

        var atica: String? = null
        // atica stays null unless location is enabled and a current mall is known, in which case
        // the lookup is sent with a null atica.
        if (mLocationManager.isLocationEnabled() && mLocationManager.getCurrentMall() != null) {
            atica = mLocationManager.getCurrentMall()?.atica
            mallFlag = false
        }
        
        val accountId: String
        // Guest users search with a fixed account id
        if (MyAccountManager.isGuest()) {
            accountId = "00009999"
        } else {
            // Precondition: a non-guest user must have an account id here, otherwise !! throws
            // NullPointerException.
            accountId = mCustomerRepository.accountId!!
        }
        
        mSearchProductCall.fetchProductByEan(
                accountId,
                atica,
                barcode,
                ProductScannedCallback(this))            
    }

    private fun addInvitedClubCard(barcode: String) {

        val accountId = mCustomerRepository.accountId
        
        if (accountId != null ) {
            mInvitedClubCardCall.execute(accountId, barcode, InvitedBravoTroListCallback(this))            
        }
        
    }

    override fun onFailure(error: FailureType?) {

        // Results can arrive after the screen has gone, so returning early avoids touching a
        // detached or inactive view.
        if (!isViewAttached() || !getView().isActive()) return

        getView().hideLoading()
        // A null error only hides loading and shows no message.
        if (error != null) {
            getView().showError(error)
        }

        
    }

    override fun showFailure(failureType: FailureType) {

        getView().showFailure()

    }

    override fun onProductScanned(productScannedResponse: ProductScannedResponse?) {

        if (!isViewAttached() || !getView().isActive()) return

        // A null response is ignored and nothing is shown.
        productScannedResponse?.let {
            getView().showProduct(it)
        }
    }

    override fun showMessage(message: String) {
        getView().showMessage(message)
    }

    override fun onScanError(message: String) {

        getView().showMessage2(message)
        
    }
    
    override fun onCouponAdded() {

        if (!isViewAttached() || !getView().isActive()) return

        // A new coupon changes alsavik data, so the cached copy is dropped before success is
        // shown.
        mAlsavikRepository.invalidate()
        getView().showSuccess()
        
    }

    override fun onAddCouponError(code: Int, message: String) {

        if (!isViewAttached() || !getView().isActive()) return
        
        // Only 400 and 500 have dedicated messages; any other code, e.g. 404, shows the
        // unknown-error message.
        when (code) {
            
            400 -> getView().showBadRequest()
            500 -> getView().showServerError()
            else -> getView().showUnknownError()
            
        }
        
    }

    override fun onBravoTro(fidelityCardBindedList: ArrayList<ClubCard>?) {

        if (!isViewAttached() || !getView().isActive()) return
        
        getView().hideLoading()
        // A non-null list replaces the bound cards on the cached customer; the customer must be
        // non-null here or !! throws.
        fidelityCardBindedList?.let {
            mCustomerRepository.customer!!.fidelityCardBindedList = it
        }
        // Both the club card and the alsavik caches are dropped after a card is added, so later
        // reads do not use the copies from before the change.
        mClubCardRepository.invalidate()
        mAlsavikRepository.invalidate()
        getView().showCards()
        
    }

    fun getMall(): Mall? {
        return mLocationManager.getCurrentMall()
    }

    /**
     * Returns the customer's name, not accountId.
     */
    fun getCustomerId(): String? {
        return mCustomerRepository.name
    }
    

    /**
     * Sends at most one analytics event, chosen by scan type; PRICE is tracked only when mMall is
     * set, and COUPON, LIST and CLUB send nothing.
     */
    fun openScanner(mScannerType: BarcodeScanMode, activity: BaseActivity, param: String) {
        
        if (mScannerType == BarcodeScanMode.PRODUCT) {
            AnalyticsTracker.sendScreenEvent(activity, Screen.SEARCH_SCAN, param, "")
        } else if (mScannerType == BarcodeScanMode.PRICE && this::mMall.isInitialized) {
            AnalyticsTracker.sendStoreScanEvent(activity, ScanScreen.SCAN_MODE, getMall(), param,"", "",)
        } else if (mScannerType == BarcodeScanMode.FINDER) {
            AnalyticsTracker.sendFinderEvent(activity, FinderEvent.FINDER_SCANNER, null, param)
        }
        
    }
    
}
