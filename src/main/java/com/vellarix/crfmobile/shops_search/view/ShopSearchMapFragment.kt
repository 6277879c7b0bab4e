/*
 * Shows shop search results on a Google map. Once the map helper attaches the map, onMapReady
 * limits the camera and asks the presenter for nearby malls, and the presenter answers through
 * showMallMarkers, showCityMarkers and onMallsCleared. When the camera comes to rest,
 * onFilterChanged either clears the pins and loads all malls when zoomed out, or searches the
 * visible region. The shared isSearchInProgress flag is cleared before camera moves the code
 * starts itself, so the idle they cause does not reload. The filtered flag skips exactly one idle
 * after a city search.
 */
package com.vellarix.crfmobile.shops_search.view

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.RelativeLayout

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.malls.Mall
import com.vellarix.crfmobile.model.malls.MallsByCity

import app.barcode.ShopPinType
import app.map.fragment.MapFragmentHolder
import app.mall.ui.MallInfoWindowAdapter
import app.location.LocationUtils

/**
 * Attaching the map with this as callback leads to onMapReady, and onMallsCleared registers this
 * as the marker, info-window and camera listener.
 */
class ShopSearchMapFragment : ShopsSearchFragmentBase(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener,
    GoogleMap.OnInfoWindowCloseListener, GoogleMap.OnCameraIdleListener {

    /**
     * Created in onViewCreated. onPresenterReady checks isInitialized before using it.
     */
    lateinit var mapHelper: MapFragmentHolder
    private var googleMap: GoogleMap? = null

    /**
     * Clearing isSearchInProgress here makes the first camera idle do nothing, so the nearby
     * search result is not replaced by a region search.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        this.isSearchInProgress = false
        // The camera target is kept inside spainBounds, and zoom cannot go below 4.
        this.googleMap?.setLatLngBoundsForCameraTarget(spainBounds)
        this.googleMap?.setMinZoomPreference(4f)
        showLoading()
        presenter.searchNearby()
    }

    override fun onLocationEnabled(enabled: Boolean) {
        super.onLocationEnabled(enabled)
        if (LocationUtils.hasLocationPermission()){
            // Only set with permission held, because the map throws a SecurityException when
            // my-location is enabled without it.
            this.googleMap?.isMyLocationEnabled = enabled
        }
    }

    override fun onPresenterReady() {
        // When Play services needs an update, the map and list tabs stop reacting to taps.
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(MainApplication.requireInstance.applicationContext) == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
            binding.tabHost.findViewById<View>(R.id.shop_tab_map)?.isClickable = false
            binding.tabHost.findViewById<View>(R.id.shop_tab_list)?.isClickable = false
        }
        try {
            if(::mapHelper.isInitialized){
                mapHelper.attachMapFragment(this, R.id.shop_search_map, this, "ShopSearchFragmentMap")
            }
        } catch (ise: IllegalStateException) {
            // An IllegalStateException from attaching the map fragment is shown to the user as a
            // generic failure.
            showFailure(FailureType.OTHER_ERROR)
        }
    }

    /**
     * Returning false keeps the map's default tap handling, which moves the camera and opens the
     * info window. The flag stops that move from reloading.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        isSearchInProgress = false
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nulling the map turns every later googleMap?. call into a no-op.
        googleMap = null
    }

    override fun onFilterChanged(onFilterChange: Boolean) {
        // Example: for a gas station at zoom 8.5, zoomedOut is true (8.5 < 9.0). With
        // isSearchInProgress set and no search running, pins are cleared and all malls are
        // requested. At zoom 12, the visible region is searched instead. Without a map, zoomedOut
        // is false.
        val minimumZoom = if (isGasStation) 9.0f else 10.5f
        val zoomedOut = googleMap?.cameraPosition?.let {it.zoom < minimumZoom } ?: false
        val canClear = (onFilterChange || !presenter.searching)
        val clearMarkersAndLoadInterestPoint = zoomedOut && isSearchInProgress && canClear
        val loadInterestPoints = !zoomedOut && (onFilterChange || isSearchInProgress)

        if (clearMarkersAndLoadInterestPoint) {
            clearShops()
            isSearchInProgress = true
            presenter.searchAllMalls()
        }

        if (loadInterestPoints) {
            this.googleMap?.projection?.visibleRegion?.let { presenter.searchInVisibleRegion(it) }
        }
    }

    /**
     * Closing an info window re-enables reloads on camera idle, which marker taps and city taps
     * had switched off.
     */
    override fun onInfoWindowClose(marker: Marker) {
        isSearchInProgress = true
    }

    override fun clearShops() {
        googleMap?.clear()
        super.clearShops()
    }

    /**
     * Each marker's tag holds its Mall, which onMarkerClicked reads back to open the shop.
     */
    override fun showMallMarkers(malls: List<Mall>, isSearch: Boolean) {

        val boundsBuilder = LatLngBounds.Builder()
        googleMap?.clear()

        malls.forEach {
            val text = "${it.address} ${it.postalCode} ${it.city}"
            val marker = googleMap?.addMarker(MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(ShopPinType.getPin(it.mallType)))
                .position(LatLng(it.latitude, it.longitude))
                .title(it.name)
                .snippet(text)
            )
            marker?.tag = it
            marker?.position?.let { mark -> boundsBuilder.include(mark) }
        }
        // Only searches move the camera; region reloads keep the user's current view. Without a map
        // (not ready yet, or Play services missing) there is no camera and no marker to bound.
        if (isSearch && googleMap != null) {
            val bounds = boundsBuilder.build()
            // A single point gives no area to fit, so one mall is shown at fixed zoom 17. Two or
            // more are framed with 150 px padding.
            val cameraUpdate = if (malls.size < 2) {
                CameraUpdateFactory.newLatLngZoom(LatLng(malls[0].latitude, malls[0].longitude), 17.0f)
            } else {
                CameraUpdateFactory.newLatLngBounds(bounds, 150)
            }
            googleMap?.animateCamera(cameraUpdate, 1000, object : GoogleMap.CancelableCallback {
                override fun onCancel() { }

                override fun onFinish() {
                    // Reloads on idle are allowed again 100 ms after the animation ends.
                    Handler().postDelayed({ isSearchInProgress = true }, 100)
                }
            })
        }
    }

    /**
     * Adds city pins without clearing existing markers. Example snippet: 3 malls and 2 fuel
     * stations give "Tiendas: 3\nGasolineras: 2". Fuel stations alone give only the second line.
     */
    override fun showCityMarkers(mallsByCity: List<MallsByCity>?) {
        mallsByCity?.forEach {
            var text = ""
            if (it.totalMalls > 0) {
                text += "Tiendas: ${it.totalMalls}"
            }
            if (it.totalFuelstations > 0) {
                if (text.isNotEmpty()) {
                    text += "\n"
                }
                text += "Gasolineras: ${it.totalFuelstations}"
            }
            googleMap?.addMarker(MarkerOptions()
                .position(LatLng(it.latitude, it.longitude))
                .icon(BitmapDescriptorFactory.fromResource(2131232492))
                .title(it.city).snippet(text))
                ?.tag = it.city
        }
    }

    override fun onPause() {
        super.onPause()
        mapHelper.detachMapFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated, so anything the base class starts from there finds
        // it set.
        mapHelper = MapFragmentHolder()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Runs when an info window is tapped. The filtered flag makes the next camera idle skip its
     * reload, so the search result's camera move does not trigger a region search.
     */
    private fun onMarkerClicked(marker: Marker) {
        val mall = marker.tag
        if (mall is Mall) {
            onShopChosen(mall)
        } else  {
            isSearchInProgress = false
            presenter.searchByText("${marker.tag}")
            filtered = true
        }
    }

    private fun onMyLocationButtonClick(): Boolean {
        isSearchInProgress = false
        presenter.searchNearby()
        // Returning false lets the map also run its default move to the user's location.
        return false
    }

    override fun onCameraIdle() {
        // After a city search this idle is consumed once. Otherwise the view reloads, and later
        // idles are allowed to load.
        if (!filtered) {
            onFilterChanged(false)
            isSearchInProgress = true
        } else {
            filtered = false
        }
    }

    override fun onMallsCleared() {
        googleMap?.let { gmap ->
            gmap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.maps_style_json))
            gmap.setMapType(GoogleMap.MAP_TYPE_NORMAL)
            gmap.setInfoWindowAdapter(MallInfoWindowAdapter(requireContext()))
        }
        googleMap?.setOnMarkerClickListener(this)
        googleMap?.setOnInfoWindowCloseListener(this)
        googleMap?.setOnCameraIdleListener(this)
        if (presenter.isLocationEnabled) {
            onLocationEnabled(true)
            this.googleMap?.uiSettings?.isMyLocationButtonEnabled = true
            this.googleMap?.uiSettings?.isCompassEnabled = false
            this.googleMap?.setOnMyLocationButtonClickListener(this::onMyLocationButtonClick)

            // Moves the map's own my-location button from the top to the bottom of its parent,
            // with a 50 px bottom margin.
            val locationButton = binding.shopSearchMap.findViewWithTag<View>("GoogleMapMyLocationButton")
            val rlp = locationButton.layoutParams as RelativeLayout.LayoutParams
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
            rlp.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
            rlp.bottomMargin = 50
        }
        this.googleMap?.setOnInfoWindowClickListener(this::onMarkerClicked)
    }

    /**
     * The first point is the south-west corner and the second the north-east corner. The value is
     * set at construction, before onMapReady can read it.
     */
    private val spainBounds = LatLngBounds(LatLng(27.43, -18.56), LatLng(43.94, 4.76))
}
