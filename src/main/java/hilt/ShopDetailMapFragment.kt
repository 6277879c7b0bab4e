/*
 * Shows the mall on a Google map and opens the Google Maps app for directions, using state it
 * inherits from HiltFragment (mall, mapsUri, showFailure). A MapFragmentHolder is created in
 * onViewCreated, attached when onMapsUnavailable runs, detached in onPause, and used in onMapReady
 * to place the mall's pin. A missing maps app is reported as MAPS_NOT_INSTALLED.
 */
package hilt

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import app.map.fragment.MapFragmentHolder
import analytics6.AppsFlyerEvents
import analytics6.TrackingEvents
import app.barcode.ShopPinType
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.malls.location

class ShopDetailMapFragment: HiltFragment(), OnMapReadyCallback {

    /**
     * onPause calls detachMapFragment without checking isInitialized, so onViewCreated must have
     * run before any pause.
     */
    lateinit var mapHelper: MapFragmentHolder

    override fun onPause() {
        super.onPause()
        mapHelper.detachMapFragment()
    }


    override fun onMapReady(googleMap: GoogleMap) {
        // The check lets a map callback that arrives before onViewCreated pass without configuring
        // anything.
        if (this::mapHelper.isInitialized) {
            mapHelper.configureMap(
                activity,
                googleMap,
                mall.location,
                ShopPinType.getPin(mall.mallType),
                false
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before the superclass's onViewCreated runs, so the holder already exists during
        // that call.
        mapHelper = MapFragmentHolder()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onMapsUnavailable() {
        try {
            if (this::mapHelper.isInitialized) {
                mapHelper.attachMapFragment(
                    this,
                    R.id.shop_detail_map,
                    this,
                    "ShopDetailFragmentMap"
                )
            }
        } catch (e: ActivityNotFoundException) {
            // An ActivityNotFoundException thrown while attaching the map is turned into
            // MAPS_NOT_INSTALLED.
            showFailure(FailureType.MAPS_NOT_INSTALLED)
        }
    }

    override fun onNavigateBack() {
        try {
            val intent = Intent(Intent.ACTION_VIEW, mapsUri)
            // Limiting the intent to the Google Maps package makes startActivity throw
            // ActivityNotFoundException when that app is missing, and the tracking event is logged
            // only after a successful start.
            intent.setPackage("com.google.android.apps.maps")
            startActivity(intent)
            context?.let { AppsFlyerEvents.logEvent2(it, TrackingEvents.howToGetThereEvent) }
        } catch (e: ActivityNotFoundException) {
            showFailure(FailureType.MAPS_NOT_INSTALLED)
        }

    }
}
