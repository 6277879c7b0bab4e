/*
 * Hosts a SupportMapFragment in a BaseFragment2's child fragment manager and styles the map once
 * it is ready. attachMapFragment adds or reuses the fragment by tag, requests the map with the
 * caller's callback and raises the companion flag isMapAttached. configureMap applies the map
 * settings and lowers the flag again. detachMapFragment waits while the flag is up, checking every
 * 500 ms, and then removes the fragment and resets the holder so attach can run again. The flag
 * lives in the companion object, so all holder instances share it.
 */
package app.map.fragment

import android.app.Activity
import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.base.BaseFragment2
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.vellarix.crfmobile.R

class MapFragmentHolder {
    private var hostFragment: BaseFragment2? = null
    private var fragmentManager: FragmentManager? = null
    private var fragmentTag: String? = null
    private var isInitialized = false

    /**
     * Does nothing while a host is held or setup has already run; detachMapFragment clears both.
     * The cast throws if fragmentView is not a BaseFragment2. A fragment already registered under
     * the tag is reused rather than added twice. A new one is committed and executed at once so it
     * is in place before getMapAsync.
     */
    fun attachMapFragment(fragmentView: Fragment, containerView: Int, callback: OnMapReadyCallback, tag: String) {
        if (hostFragment != null || isInitialized) return
        fragmentTag = tag
        hostFragment = fragmentView as BaseFragment2
        fragmentManager = hostFragment?.childFragmentManager
        val mapFragment: SupportMapFragment

        if (fragmentManager!!.findFragmentByTag(tag) != null) {
            mapFragment = fragmentManager?.findFragmentByTag(tag) as SupportMapFragment
        } else {
            mapFragment = SupportMapFragment()
            val transaction = fragmentManager?.beginTransaction()
            transaction?.add(containerView, mapFragment, tag)
            transaction?.commitAllowingStateLoss()
            fragmentManager?.executePendingTransactions()
        }
        mapFragment.getMapAsync(callback)
        isMapAttached = true
        isInitialized = true
    }

    /**
     * Removes the map fragment only when the host is no longer added and the tag still finds it.
     * isInitialized and hostFragment are reset either way.
     */
    fun detachMapFragment() {
        if (Companion.isMapAttached.not()) {
            if (hostFragment != null
                && hostFragment?.isAdded?.not()!!
                && fragmentManager?.findFragmentByTag(fragmentTag) != null
            ) {
                val fragment =
                    fragmentManager?.findFragmentByTag(fragmentTag) as SupportMapFragment
                fragmentManager?.beginTransaction()
                    ?.remove(fragment)
                    ?.commitAllowingStateLoss()
                fragmentManager?.executePendingTransactions()
            }
            isInitialized = false
            hostFragment = null
        } else {
            // Retry until the map is no longer being set up
            val handler = Handler()
            handler.post(object : Runnable {
                override fun run() {
                    if (Companion.isMapAttached.not()) {
                        detachMapFragment()
                        return
                    }
                    handler.postDelayed(this, 500)
                }
            })
        }
    }

    /**
     * A pin of -1 means no marker. Settings apply only after attach has run and when the map is
     * non-null. The camera moves to location at zoom 16 only when a location is given. Every path,
     * including a NullPointerException, clears isMapAttached so a waiting detach can go ahead; the
     * exception also clears isInitialized.
     */
    fun configureMap(
        activity: Activity?,
        map: GoogleMap?,
        location: LatLng?,
        pin: Int,
        allowGestures: Boolean
    ) {
        try {
            // With a null activity there is nothing to style, so setup ends here and a pending
            // detach can proceed.
            if (activity === null) { isMapAttached = false; return }
            if (isInitialized && map !== null) {
                map.uiSettings.isMapToolbarEnabled = false
                map.uiSettings.setAllGesturesEnabled(allowGestures)
                map.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        activity,
                        R.raw.maps_style_json
                    )
                )
                map.setMapType(1)
                if (location !== null) {
                    map.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            location, 16f
                        )
                    )
                    if (pin != -1) map.addMarker(
                        MarkerOptions()
                            .icon(
                                BitmapDescriptorFactory.fromResource(pin)
                            )
                            .position(
                                location
                            )
                    )
                }
            }
            isMapAttached = false
        } catch (e: NullPointerException) {
            isInitialized = false
            isMapAttached = false
        }

    }

    companion object {
        /**
         * Only this class can write the flag: attachMapFragment raises it and configureMap lowers
         * it. Other code can only read it.
         */
        var isMapAttached = false
            private set
    }
}
