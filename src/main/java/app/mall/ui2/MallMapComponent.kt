package app.mall.ui2

import android.content.ActivityNotFoundException
import app.barcode.ShopPinType
import app.binding2.AddressMapBinding
import app.map.fragment.MapFragmentHolder
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.malls.location

/**
 * Map component for a mall. The map fragment is attached in showComponent and configured only once the
 * platform reports it ready through onMapReady.
 */
class MallMapComponent(binding: AddressMapBinding) : MallAddressView(binding), OnMapReadyCallback {

    lateinit var mapHelper: MapFragmentHolder
    private var location: LatLng? = null
    private var map: GoogleMap? = null

    override fun showComponent() {
        super.showComponent()
        // The mall location is read before the fragment is attached, so onMapReady finds it
        // already set. A missing maps activity shows a failure instead of crashing.
        try {
            location = mall.location
            mapHelper.attachMapFragment(
                fragmentView = fragmentView,
                containerView = R.id.map_container,
                callback = this,
                tag = tag
            )
        } catch (e: ActivityNotFoundException) {
            fragmentView.showFailure(FailureType.MAPS_NOT_INSTALLED)
        }
    }

    override fun onMapReady(map: GoogleMap) {
        this.map = map
        mapHelper.configureMap(fragmentView.activity, map, location, ShopPinType.getPin(mall.mallType), false)
    }

    /**
     * The holder must be created before showComponent runs, because mapHelper is lateinit and accessing
     * it earlier throws.
     */
    override fun resetState() {
        mapHelper = MapFragmentHolder()
    }

    override fun clearState() {
        map = null
    }

    override fun release() {
        mapHelper.detachMapFragment()
    }
}
