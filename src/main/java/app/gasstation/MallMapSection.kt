/*
 * Shows a mall's location on an embedded Google map inside Compose, or the caller's fallback when
 * the coordinates fail isValidCoordinate. A remembered MapView is driven by a DisposableEffect
 * that forwards host lifecycle events to it and returns MapLifecycleEffect to tear it down. On
 * each update the map is fetched asynchronously and configureMap resets its style, camera, marker
 * and click handler. A marker tap and the accessibility click action both call the same onClick.
 */
package app.gasstation

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.barcode.ShopPinType
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.malls.Mall

@Composable
@Suppress("LongMethod")
fun MallMapSection(
    mall: Mall,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    fallback: @Composable () -> Unit
) {
    // With invalid coordinates no MapView is created at all. The fallback is wrapped in a Box so
    // the caller's modifier still applies.
    if (!isValidCoordinate(mall.latitude, mall.longitude)) {
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            fallback()
        }
        return
    }

    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val malName = mall.name.ifBlank { stringResource(R.string.gas_station_default_name) }
    val accessibilityLabel = stringResource(R.string.gas_station_map_accessibility, malName)
    val openMapsLabel = stringResource(R.string.gas_station_open_in_maps)
    // remember keeps one MapView across recompositions. onCreate runs with a null bundle because
    // no saved state is restored, and it must run before the lifecycle calls forwarded below.
    val mapView = remember {
        MapView(context).apply {
            id = View.generateViewId()
            onCreate(null as Bundle?)
        }
    }

    // Keyed on mapView and lifecycle, so a change of lifecycle owner disposes the old observer,
    // and tears down the map, before the new one is registered.
    DisposableEffect(mapView, lifecycle) {
        // Forward the host lifecycle events to the map view
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> mapView.onStart()
                Lifecycle.Event.ON_RESUME -> mapView.onResume()
                Lifecycle.Event.ON_PAUSE -> mapView.onPause()
                Lifecycle.Event.ON_STOP -> mapView.onStop()
                Lifecycle.Event.ON_DESTROY -> mapView.onDestroy()
                else -> Unit
            }
        }
        lifecycle.addObserver(observer)
        MapLifecycleEffect(lifecycle, observer, mapView)
    }

    // The factory returns the remembered view. The semantics expose the whole map as one labelled
    // button for screen readers.
    AndroidView(
        factory = { mapView },
        modifier = modifier.semantics {
            role = Role.Button
            contentDescription = accessibilityLabel
            onClick(label = openMapsLabel) {
                onClick()
                true
            }
        },
        update = { updatedMapView ->
            updatedMapView.getMapAsync { googleMap ->
                configureMap(googleMap, context, mall, onClick)
            }
        }
    )
}

/**
 * Called on every update pass, so it first resets settings and contents to a known state and then
 * adds the mall's marker.
 */
@Suppress("TooGenericExceptionCaught")
private fun configureMap(
    googleMap: GoogleMap,
    context: Context,
    mall: Mall,
    onClick: () -> Unit
) {
    val mallLocation = LatLng(mall.latitude, mall.longitude)
    googleMap.uiSettings.setAllGesturesEnabled(true)
    googleMap.uiSettings.isMapToolbarEnabled = false
    googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
    // A style that fails to load leaves the default map style in place
    runCatching {
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.maps_style_json))
    }
    // Clearing removes the markers added by earlier update passes, so repeated updates leave
    // exactly one marker.
    googleMap.clear()
    // Centres on the mall at a fixed zoom of 16.
    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mallLocation, 16f))
    googleMap.addMarker(
        MarkerOptions()
            .position(mallLocation)
            .title(mall.name.ifBlank { "Estación Solmar" })
            .icon(BitmapDescriptorFactory.fromResource(ShopPinType.getPin(mall.mallType)))
    )
    // Returning true consumes the tap, so the map's default marker behaviour is skipped and only
    // onClick runs.
    googleMap.setOnMarkerClickListener {
        onClick()
        true
    }
}
