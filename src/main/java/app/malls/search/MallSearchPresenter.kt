/*
 * Presenter for a shop search screen that turns user actions into MallRepository queries and sends
 * the results back to a ShopSearchView. Each query passes the current coordinates and a filter
 * string. That string is either built from the checked searchFilters or, in gas-station mode, the
 * fuel-station code. The presenter is itself the callback for every repository call. Choosing a
 * mall happens in two steps: selectMall parks it in pendingMall, and only a success callback
 * copies it into selectedMall and shows it. Most entry points and callbacks first check that the
 * view is active and do nothing otherwise.
 */
package app.malls.search

import android.content.Context
import app.barcode.ShopPinType
import location.callbacks.CatalogListener
import app.engage.GpsCoordinates
import app.location.LocationManager2
import app.mall2.MallListener
import app.mall2.MallsByCityResponseHandler
import app.mall2.MallsListResponseHandler
import app.mall2.MallsResponseHandler
import app.mall2.VoidResponseHandler
import presenter.BasePresenter2
import app.repository3.FavouriteGasStationRepository
import app.repository3.FavouriteShopRepository
import app.repository3.MallRepository
import app.station.FavouriteShopCallback
import com.google.android.gms.maps.model.VisibleRegion
import com.google.gson.Gson
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.SearchFilter
import com.vellarix.crfmobile.model.malls.Mall
import com.vellarix.crfmobile.model.malls.MallsByCity
import com.vellarix.crfmobile.model.responses.MallsResponse
import com.vellarix.crfmobile.shops_search.view.ShopSearchView
import com.vellarix.crfmobile.utils.StringUtils
import zensatec.ZensaTecRepository
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

/**
 * The listener interfaces let the presenter pass itself as the callback to the location manager
 * and every repository.
 */
class MallSearchPresenter(
    private val mLocationManager: LocationManager2,
    private val mFavouriteShopRepository: FavouriteShopRepository,
    private val mFavouriteGasStationRepository: FavouriteGasStationRepository,
    private val mMallRepository: MallRepository,
    private val zensaTecRepository: ZensaTecRepository
) : BasePresenter2<ShopSearchView>(), CatalogListener,
    MallsResponseHandler.MallsListener, MallsListResponseHandler.MallsListListener,
    MallsByCityResponseHandler.MallsByCityListener, MallListener, VoidResponseHandler.VoidListener,
    FavouriteShopCallback.FavouriteShopListener {

    /**
     * Falls back to fixed coordinates when location is disabled or no fix has been recorded yet,
     * so searches still get a position to send.
     */
    val currentLocation: GpsCoordinates?
        get() {
            return if (isLocationEnabled && mLocationManager.getLastGeolocationResult() != null) {
                mLocationManager.getLastGeolocationResult()
            } else {
                // Default coordinates used when no location is available
                GpsCoordinates(40.4169473, -3.7035285)
            }
        }

    /**
     * Set only by setGasStationMode; while true, filterCodes ignores searchFilters completely.
     */
    private var gasStationMode: Boolean = false

    /**
     * Replaced as a whole by loadAllFilters and loadBasicFilters, so the checked state of earlier
     * SearchFilter objects is lost on each reload.
     */
    var searchFilters: MutableList<SearchFilter> = ArrayList()
        private set

    val selectedMallId: String?
        get() = if (selectedMall != null) selectedMall?.mallId else null

    /**
     * Holds the mall chosen in selectMall until the repository confirms it as favourite; onSuccess
     * and onSuccess3 then copy it into selectedMall.
     */
    private var pendingMall: Mall? = null

    var selectedMall: Mall? = null
        private set

    /**
     * Set to true only by searchAllMalls; searchByText, searchInVisibleRegion and
     * setGasStationMode reset it to false.
     */
    var searching = false
        private set

    /**
     * Five filter types: the four of loadBasicFilters plus SUPERMARKET_CARREFOUR_EXPRESS_CEPSA.
     * Called when leaving gas-station mode.
     */
    private fun loadAllFilters() {
        searchFilters = arrayListOf()
        searchFilters.add(SearchFilter(ShopPinType.HYPERMARKET))
        searchFilters.add(SearchFilter(ShopPinType.SUPERMARKET_CARREFOUR_BIO))
        searchFilters.add(SearchFilter(ShopPinType.SUPERMARKET_CARREFOUR_EXPRESS))
        searchFilters.add(SearchFilter(ShopPinType.SUPERMARKET_CARREFOUR_EXPRESS_CEPSA))
        searchFilters.add(SearchFilter(ShopPinType.SUPERMARKET_CARREFOUR_MARKET))
    }

    val isGasStationMode: Boolean
        get() = gasStationMode

    val isLocationEnabled: Boolean
        get() = mLocationManager.isLocationEnabled()

    private fun stopLocationUpdates() {
        mLocationManager.getLastGeolocationResult()
    }

    /**
     * Four filter types, without the CEPSA express type that loadAllFilters adds.
     */
    fun loadBasicFilters() {
        searchFilters = arrayListOf()
        searchFilters.add(SearchFilter(ShopPinType.HYPERMARKET))
        searchFilters.add(SearchFilter(ShopPinType.SUPERMARKET_CARREFOUR_BIO))
        searchFilters.add(SearchFilter(ShopPinType.SUPERMARKET_CARREFOUR_EXPRESS))
        searchFilters.add(SearchFilter(ShopPinType.SUPERMARKET_CARREFOUR_MARKET))
    }

    /**
     * Skipped silently when the view is inactive; the result comes back to this presenter as the
     * repository callback.
     */
    fun searchNearby() {
        if (!getView().isActive) return
        mMallRepository.getShopsNearby(
            currentLocation?.latitude ?: 0.0,
            currentLocation?.longitude ?: 0.0,
            filterCodes, this
        )
    }

    /**
     * Leaving gas-station mode requests the favourite shop and rebuilds the full filter list,
     * leaving the loading indicator for a later callback to hide. Entering it only refreshes the
     * view and hides loading at once.
     */
    fun setGasStationMode(isGasStation: Boolean) {
        if (!getView().isActive) return
        searching = false
        gasStationMode = isGasStation

        getView().showLoading()
        if (!isGasStation) {
            mFavouriteShopRepository.getFavouriteShop(this)
            loadAllFilters()
        } else {
            getView().refreshMalls()
            getView().hideLoading()
        }
    }

    override fun showMessage(message: String) {
        super<BasePresenter2>.showMessage(message)
    }

    /**
     * Second step of selectMall: copies pendingMall into selectedMall once the favourite is stored
     * and shows it on the map. If the view is inactive, selectedMall stays unchanged.
     */
    override fun onSuccess() {
        if (getView().isActive) {
            selectedMall = pendingMall
            if (selectedMall != null)
                getView().showFavouriteMallOnMap(selectedMall!!)
        }
    }

    override fun showFailure(failureType: FailureType) {
        super<BasePresenter2>.showFailure(failureType)
    }

    /**
     * Same copy as onSuccess, but it also records the mall as favourite in zensaTecRepository,
     * which receives the value even when it is null. It then opens the mall instead of showing it
     * on the map.
     */
    override fun onSuccess3() {
        if (getView().isActive) {
            selectedMall = pendingMall
            zensaTecRepository.setFavouriteMall(selectedMall, true)
            if (selectedMall != null)
                getView().openFavouriteMall(selectedMall!!)
        }
    }

    /**
     * Both location callbacks ignore their argument and only ask an active view to refresh its
     * malls.
     */
    override fun onChangeLocationRequest(changeLocation: Any) {
        if (getView().isActive)
            getView().refreshMalls()
    }

    override fun onNoLocation(noLocated: Any) {
        if (getView().isActive)
            getView().refreshMalls()
    }

    /**
     * Detaches this presenter from location callbacks. Outside gas-station mode it also requests
     * the favourite shop again.
     */
    fun unsubscribe() {
        mLocationManager.detachCallback(this)
        stopLocationUpdates()
        if (!gasStationMode) mFavouriteShopRepository.getFavouriteShop(this)
    }

    /**
     * Picks the query from the text. Digits only, such as "28001", go to the postal-code search.
     * "" goes to the nearby search, and any other text goes to the location search. The empty
     * string reaches the nearby branch only if StringUtils.isDigits returns false for it.
     */
    fun searchByText(searchText: String) {
        if (!getView().isActive) return
        searching = false
        val isNum = StringUtils.isDigits(searchText)
        if (isNum)
            mMallRepository.getShopsByPostalCode(
                currentLocation?.latitude ?: 0.0,
                currentLocation?.longitude ?: 0.0,
                filterCodes, searchText, this
            )
        else {
            if (searchText == "")
                mMallRepository.getShopsNearby(
                    currentLocation?.latitude ?: 0.0,
                    currentLocation?.longitude ?: 0.0,
                    filterCodes, this
                )
            else
                mMallRepository.getShopsByLocation(
                    currentLocation?.latitude ?: 0.0,
                    currentLocation?.longitude ?: 0.0,
                    filterCodes, searchText, this
                )
        }
    }

    /**
     * pendingMall is set before the request so the success callback can pick it up. A mallType of
     * "FUEL_STATION" goes to the gas station repository and any other type to the shop repository;
     * both report back here.
     */
    fun selectMall(mall: Mall) {
        pendingMall = mall
        if (mall.mallType == "FUEL_STATION") mFavouriteGasStationRepository.setFavouriteGasStation(
            mall.mallId,
            this
        )
        else mFavouriteShopRepository.setFavouriteShop(mall.mallId, this)
    }

    /**
     * No active-view check here: the query always goes out, and the reply handler decides whether
     * to show the result.
     */
    fun searchInVisibleRegion(vr: VisibleRegion) {
        val farLeft = vr.latLngBounds.northeast.longitude
        val farRight = vr.latLngBounds.southwest.longitude

        val farTop = vr.latLngBounds.northeast.latitude
        val farBottom = vr.latLngBounds.southwest.latitude
        searching = false
        mMallRepository.getShopsByQuadrant(
            currentLocation?.latitude ?: 0.0,
            currentLocation?.longitude ?: 0.0,
            filterCodes,
            farTop,
            farLeft,
            farBottom,
            farRight, this
        )
    }

    /**
     * Passes true as the second argument of showMalls, where onMallsLoaded passes false; both hide
     * loading afterwards.
     */
    override fun onMallsReceived(malls: List<Mall>) {
        if (getView().isActive) {
            (getView() as ShopSearchView).showMalls(malls, true)
            getView().hideLoading()
        }
    }

    fun updateZensaTec(mall: Mall) {
        zensaTecRepository.selectUserMall(mall)
    }

    /**
     * Stores the mall even when it is null; the detail screen opens only when the stored mall has
     * an id.
     */
    override fun onMallSelected(mall: Mall?) {
        if (getView().isActive) {
            this.selectedMall = mall
            getView().refreshMalls()
            if (selectedMallId != null)
                getView().openMallDetail(selectedMallId!!)
            getView().hideLoading()
        }
    }

    override fun onMallsLoaded(malls: List<Mall>?) {
        if (getView().isActive) {
            (getView() as ShopSearchView).showMalls(malls, false)
            getView().hideLoading()
        }

    }

    /**
     * Grouped-by-city results are drawn as city markers instead of a mall list.
     */
    override fun onMallsByCityLoaded(malls: List<MallsByCity>?) {
        if (getView().isActive) {
            (getView() as ShopSearchView).showCityMarkers(malls)
        }
    }

    fun searchAllMalls() {
        searching = true
        mMallRepository.getShopsGroupedByCityList(filterCodes, this)
    }

    fun hasSelectedMall(): Boolean {
        return selectedMall != null
    }

    /**
     * Reads the bundled listado_malls JSON with Gson; `use` closes the reader even if parsing
     * throws. Cities and postal codes share one HashSet, which removes duplicates, and are then
     * sorted as plain strings. Entries (city X, postal code 01002) and (city X, postal code 01001)
     * give [01001, 01002, X].
     */
    fun getCitiesAndPostalCodes(context: Context): Array<String> {
        val streamReader = InputStreamReader(
            context.resources.openRawResource(R.raw.listado_malls),
            StandardCharsets.UTF_8
        )
        val json = streamReader.use { Gson().fromJson(it, MallsResponse::class.java) }
        val citiesSet = hashSetOf<String>()
        json.getContent().forEach {
            citiesSet.add(it.city)
            citiesSet.add(it.postalCode)
        }
        val citiesArray = citiesSet.toTypedArray()
        citiesArray.sort()
        return citiesArray
    }

    /**
     * Checked filters with codes A and B build "A|B|", and the trailing bar is cut to give "A|B".
     * With nothing checked the result stays "". In gas-station mode the result is FUEL_STATION's
     * string, whatever is checked.
     */
    val filterCodes: String
        get() {
            if (gasStationMode) return ShopPinType.FUEL_STATION.toString()
            var result = ""
            searchFilters.forEach {
                if (it.checked)
                    result += it.code + "|"
            }
            if (result.length > 0) {
                return result.substring(0, result.length - 1)
            }
            return result
        }
}
