/*
 * Drives a banner view from text and callbacks supplied by a listener, and shows a location
 * warning whenever the location manager has no geolocation result. start() registers the presenter
 * for location callbacks, fills the view, checks location, then reports that the banner was shown.
 * Later location callbacks only re-run the location check, and banner actions are forwarded to the
 * listener.
 */
package app.banner2

import com.vellarix.crfmobile.custom.banner.BannerComponent
import location.callbacks.CatalogListener
import app.location.LocationManager2
import logging.Logger2
import banner.BannerAction

class BannerPresenter : CatalogListener, BannerComponent.ActionListener {
    var listener: BannerListener? = null
    /**
     * Must be assigned before start() or any location callback runs, because reading an unset
     * lateinit property throws.
     */
    lateinit var locationManager: LocationManager2
    lateinit var view: BannerView

    /**
     * Recomputed on every refresh. True means the manager has no geolocation result, which makes
     * the warning visible.
     */
    private var locationMissing = false

    /**
     * Registration comes first so that location changes from then on reach refreshLocationState.
     * onBannerShown is reported only after the view has been filled.
     */
    fun start() {
        listener?.registerLocationCallback(this);
        refreshBanner()
        refreshLocationState()
        listener?.onBannerShown()
    }

    private fun refreshBanner() {
        view.setLoadingVisible(false)
        // With no listener, the title and footnote are passed as null, which BannerView's nullable
        // parameters accept.
        view.setBannerTitle(listener?.getTitle2())
        view.setBannerFootnote(listener?.getFootnote2())
        view.setTitleVisible(true)
        view.setActionsVisible(false)

    }

    private fun refreshLocationState(){
        locationMissing = !locationManager.hasGeolocationResult()
        view.setLocationWarningVisible(locationMissing)
    }

    /**
     * Only BANNER_SEARCH_SHOP is forwarded. Every other action is logged and otherwise ignored.
     */
    override fun onActionRequested(action: BannerAction) {
        when (action) {
            BannerAction.BANNER_SEARCH_SHOP -> {
                listener?.onSearchShop()
            }
            else -> Logger2.log("ActionType not valid")
        }
    }

    interface BannerListener {
        fun registerLocationCallback(userLocationCallBack: CatalogListener)
        fun getTitle2(): String
        fun getFootnote2(): String
        fun onSearchShop()
        fun onBannerShown()
    }

    interface BannerView {
        fun setLoadingVisible(visible: Boolean)
        fun setTitleVisible(visible: Boolean)
        fun setLocationWarningVisible(visible: Boolean)
        fun setActionsVisible(visible: Boolean)
        fun setBannerTitle(text: String?)
        fun setBannerFootnote(text: String?)
    }

    /**
     * Both callbacks ignore their argument and simply re-read the state from locationManager.
     */
    override fun onChangeLocationRequest(changeLocation: Any) {
        refreshLocationState()
    }

    override fun onNoLocation(noLocated: Any) {
        refreshLocationState()
    }
}
