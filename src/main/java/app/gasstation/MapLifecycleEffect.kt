/*
 * Serves as the disposal result for the map's DisposableEffect. It first unregisters the lifecycle
 * observer so no later events reach the map, then pauses, stops and destroys the MapView.
 */
package app.gasstation

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.gms.maps.MapView

class MapLifecycleEffect(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver,
    private val mapView: MapView,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
        // Pause, stop and destroy the map when it leaves the composition
        mapView.onPause()
        mapView.onStop()
        mapView.onDestroy()
    }
}
