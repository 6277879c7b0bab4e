/*
 * Shows one shop (a Mall) on a detail screen and tracks whether that shop is the user's favourite.
 * restoreState sets up the toolbar and listeners, then either shows a mall stored in the saved
 * bundle or fetches one by id through getShopByIdCall, using the handler built by
 * createShopByIdProcessor; that handler must exist before the fetch. showMall sends the mall's
 * fields to the view, asks for its catalogs and asks again for the favourite shop, with the
 * presenter itself passed as the callback each time. The fields favouriteMall, isFavourite and
 * favouriteToggled are set by onMallSelected and onSuccess3 and read by onExecuteAction, which
 * decides whether a favourite tap adds the shop at once or opens a dialog. Most callbacks do
 * nothing once view.isActive() is false.
 */
package norronia

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log

import androidx.compose.runtime.internal.StabilityInferred

import analytics2.AnalyticsTracker
import analytics3.MallInteraction

import app.engage.ResourceProvider
import app.mall2.CatalogCountListener
import app.mall2.MallListener
import app.mall2.MallResponseHandler
import app.mall2.ShopByIdLoader
import app.mall2.VoidResponseHandler
import app.customer.CustomerRepository
import app.repository3.FavouriteShopRepository
import app.repository3.ShopCatalogsRepository

import com.google.android.gms.maps.model.LatLng
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.malls.Mall

import shopview.ShopDetailView

import presenter.BasePresenter2

import banner.BannerAction
import extras.ExtraKey

/**
 * Implements four listener interfaces so that repositories and loaders can take this presenter as
 * their callback; every lateinit collaborator must be set before a method that uses it runs, or
 * the access throws UninitializedPropertyAccessException.
 */
@StabilityInferred(parameters = 0)
class ShopDetailPresenter() : BasePresenter2<ShopDetailView>(), MallResponseHandler.MallResultListener, MallListener, VoidResponseHandler.VoidListener, CatalogCountListener {

    lateinit var shopRepository: CustomerRepository

    lateinit var favouriteShopRepository: FavouriteShopRepository

    lateinit var getShopByIdCall: ShopByIdLoader

    lateinit var mShopCatalogsRepository: ShopCatalogsRepository

    lateinit var mAndroidResourceHelper: ResourceProvider

    /**
     * Set only by createShopByIdProcessor and read by loadShopById, so that order of calls is
     * required.
     */
    lateinit var mGetShopByIdProcessor: MallResponseHandler
    /**
     * The shop on screen; set from the saved bundle or by onMallLoaded, and read by every banner
     * action and by the catalog request in showMall.
     */
    private var selectedMall: Mall? = null
    /**
     * The user's current favourite as last given to onMallSelected; passed to showFavouriteDialog
     * together with selectedMall.
     */
    private var favouriteMall: Mall? = null
    private var mallLocation: LatLng? = null

    /**
     * True only when the shown shop is the favourite; it picks the add or remove dialog and sets
     * which way onSuccess3 flips the icon.
     */
    private var isFavourite: Boolean = false
    // True once a favourite shop is known for the user
    private var favouriteToggled: Boolean = false

    /**
     * Read from the saved bundle and passed to showFavouriteDialog; stays false when there is no
     * bundle.
     */
    private var comingFromChange: Boolean = false

    /**
     * Calls the view at once, so the view must already be attached. With a bundle, a stored mall
     * takes priority over a stored mall id, and with neither nothing loads; without a bundle, a
     * mall already held is shown again.
     */
    fun restoreState(savedInstanceState: Bundle?) {
        view.setToolbarTitle(mAndroidResourceHelper.getString2(R.string.shop_detail_main_title))
        view.bindListeners()
        if ((savedInstanceState != null)) {
            // API 33 added the typed getParcelable overload; older versions need the deprecated
            // untyped call, and the safe cast gives null instead of throwing when the value is not
            // a Mall.
            val mall: Mall? = if (Build.VERSION.SDK_INT >= 33) {
                savedInstanceState.getParcelable(ExtraKey.SELECTED_MALL.value(), Mall::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getParcelable<Parcelable>(ExtraKey.SELECTED_MALL.value()) as? Mall
            }
            if (mall != null) {
                this.selectedMall = mall
                this.showMall(this.selectedMall!!)
            } else if (savedInstanceState.getString(ExtraKey.MC_MALL_ID.value()) != null) {
                this.loadShopById(savedInstanceState.getString(ExtraKey.MC_MALL_ID.value()))
            }
            // Read whichever branch above ran, with false as the default.
            comingFromChange = savedInstanceState.getBoolean(ExtraKey.COMING_FROM_CHANGE.value(), false)
        } else {
            if (this.selectedMall != null) {
                this.showMall(this.selectedMall!!)
            }
        }
    }

    /**
     * Handles a banner tap; a null or unlisted action falls into the empty else, and an exception
     * from the view or repositories is logged, not rethrown.
     */
    fun onExecuteAction(action: BannerAction?) {
        try {
            when(action) {
                BannerAction.CHANGE_FAVOURITE_SHOP -> {
                    // With no favourite known, the shown shop is set straight away; otherwise the
                    // user confirms. Example: favourite A, viewing B, so isFavourite is false and
                    // showFavouriteDialog(B, A, comingFromChange) opens; viewing A opens the
                    // remove dialog.
                    if (this.favouriteToggled == false) {
                        AnalyticsTracker.trackMallInteraction(MallInteraction.INTERACTION_ADD_FAVORITE, selectedMall)
                        toggleFavourite(selectedMall?.mallId)
                    } else {
                        if (!isFavourite) {
                            view.showFavouriteDialog(selectedMall, favouriteMall, comingFromChange)
                        } else {
                            view.showRemoveFavouriteDialog(selectedMall)
                        }
                    }
                }
                // Goes back only when a shop is loaded; otherwise the tap does nothing.
                BannerAction.CTA_REACH -> if (this.selectedMall != null) {
                    view.onNavigateBack()
                }
                BannerAction.MAKE_CALL -> if (this.selectedMall != null) {
                    selectedMall?.let { currentMall ->
                        if (currentMall.phone.isNotEmpty()) {
                            view.dialPhone(Uri.parse("tel:" + currentMall.phone))
                        }
                    }
                }
                // With no shop loaded, the user is sent to onboarding instead of the catalog list.
                BannerAction.SHORTCUT_CATALOGS -> if (this.selectedMall != null) {
                    view.openCatalogs(selectedMall)
                } else {
                    view.openOnBoarding()
                }
                else -> {}
            }
        } catch (e: Exception) {
            Log.e(ShopDetailPresenter::class.java.simpleName, "[onExecuteAction] $e")
        }
    }

   /**
    * Clears only the shop and its location; the favourite flags stay until the next
    * refreshFavourites call.
    */
   fun clearMall() {
       this.mallLocation = null
       this.selectedMall = null
   }

    fun createShopByIdProcessor() {
        this.mGetShopByIdProcessor = MallResponseHandler(this)
    }

    /**
     * A null id throws at the !! before any request starts.
     */
    fun loadShopById(mallId: String?) {
        view.showLoading()
        getShopByIdCall.loadShopById(mallId!!, this.mGetShopByIdProcessor)
    }

    /**
     * Sends the presenter as the callback; onSuccess3 then flips the stored favourite state.
     */
    fun toggleFavourite(mallId: String?) {
        view.showLoading()
        favouriteShopRepository.setFavouriteShop(mallId, this)
    }

    /**
     * Sends the mall's fields to the view, then starts the catalog and favourite requests. The
     * catalog request reads selectedMall, not the argument, so selectedMall must already hold this
     * mall, as it does for each caller here.
     */
    private fun showMall(mall: Mall) {
        this.view.onMallReceived(mall)
        this.mallLocation = LatLng(mall.latitude, mall.longitude)
        this.view.logMallView(mall)
        this.view.onMapsUnavailable()
        this.view.showMallDetails(mall)
        // Example: address "Main St 1", postal code "10001", city "Springfield" gives "Main St
        // 1\n10001 Springfield".
        val address = mall.address + "\n" + mall.postalCode + " " + mall.city
        this.view.showTitle(address)
        this.view.showOpeningHours(mall.phone)
        this.view.showCity(mall.fullTimetable)
        // Fixed feature keys, sent whatever the mall's own data holds.
        val features: ArrayList<String> = ArrayList<String>()
        features.add("wifi")
        features.add("escanear")
        view.showServices(features, mall)
        // Joins the services with newlines and no trailing newline; the turn-service text is added
        // after the last one only when turnomaticActive is set. Example: ["A","B"] with
        // turnomaticActive gives "A\nB\n<turn text>". With no services the sections are hidden and
        // the turn text never shows.
        if ((mall.storeServices.size > 0)) {
            val allStoreServices = StringBuilder()
            val mc = mall.storeServices.size

            for (i in 0..<mc) {
                // The cast throws ClassCastException if an element is not a String.
                val item = mall.storeServices.get(i) as String
                if (i != mall.storeServices.size - 1) {
                    allStoreServices.append(item)
                    allStoreServices.append("\n")
                } else {
                    allStoreServices.append(item)
                    if (mall.turnomaticActive) {
                        allStoreServices.append("\n")
                        allStoreServices.append(this.mAndroidResourceHelper.getString2(R.string.shop_services_turn))
                    }
                }
            }
            this.view.setSectionsVisible(true)
            this.view.setDistance(allStoreServices.toString())
        } else {
            this.view.setSectionsVisible(false)
        }
        // The count comes back through onCatalogCount.
        this.mShopCatalogsRepository.getMallCatalogs(mall = this.selectedMall!!, callback = this)

        // Asks for the favourite again so the icon matches this shop.
        this.refreshFavourites()
        this.view.postScrollReset()
    }

    /**
     * When the view is inactive, nothing changes, not even the loading indicator. A null mall
     * still replaces selectedMall, and loading is hidden with nothing shown.
     */
    override fun onMallLoaded(mall: Mall?) {
        if (view.isActive()) {
            this.selectedMall = mall
            if (selectedMall != null) {
                this.showMall(selectedMall!!)
            }
            view.hideLoading()
        }
    }

    /**
     * The explicit super<BasePresenter2> picks that implementation, since more than one supertype
     * declares this method.
     */
    override fun showMessage(message: String) {
        super<BasePresenter2>.showMessage(message)
    }

    override fun showFailure(failureType: FailureType) {
        super<BasePresenter2>.showFailure(failureType)
    }

    /**
     * Flips the state instead of reading it from a response: false becomes selected and true, and
     * true becomes normal and false. Clearing favouriteToggled on removal makes the next tap add
     * directly, with no dialog.
     */
    override fun onSuccess3() {
        if (view.isActive()) {
            if (this.isFavourite == false) {
                this.view.setFavouriteIcon(R.drawable.ic_favorite_selected)
                this.view.setFavouriteSelected(true)
                this.favouriteToggled = true
                this.isFavourite = true
            } else {
                this.view.setFavouriteIcon(R.drawable.ic_favorite_normal)
                this.view.setFavouriteSelected(false)
                this.favouriteToggled = false
                this.isFavourite = false
            }
            view.hideLoading()
        }
    }

    /**
     * Skipped while the view is inactive; otherwise shows loading until the favourite answer
     * arrives.
     */
    fun refreshFavourites() {
        if (view.isActive()) {
            view.showLoading()
            favouriteShopRepository.getFavouriteShop(this)
        }
    }

    /**
     * A non-null mall means a favourite exists, so favouriteToggled ends true either way, while
     * isFavourite ends true only when the ids match. Example: favourite id 7, shown id 9 gives the
     * normal icon and isFavourite false. A null mall leaves isFavourite unchanged.
     */
    override fun onMallSelected(mall: Mall?) {
        if (view.isActive()) {
            if (mall != null) {
                this.favouriteMall = mall
                this.favouriteToggled = true
                this.isFavourite = true
                if ((mall.mallId == this.selectedMall?.mallId)) {
                    this.view.setFavouriteIcon(R.drawable.ic_favorite_selected)
                    this.view.setFavouriteSelected(true)
                    this.favouriteToggled = true
                    this.isFavourite = true
                } else {
                    this.view.setFavouriteIcon(R.drawable.ic_favorite_normal)
                        this.view.setFavouriteSelected(false)
                        this.isFavourite = false
                }
            } else {
                this.favouriteToggled = false
            }

            view.hideLoading()
        }
    }

    /**
     * Passes the error to BasePresenter2's showFailure; a null error throws at the !!.
     */
    override fun onMallFailure(error: FailureType?) {
        this.showFailure(error!!)
    }

    /**
     * Shows the bottom bar only when the count is above zero.
     */
    override fun onCatalogCount(numberOfCatalogs: Int) {
        if (view.isActive()) {
            view.setBottomBarVisible(numberOfCatalogs > 0)
        }
    }
}
