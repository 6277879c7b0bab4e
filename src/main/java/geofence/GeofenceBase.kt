/*
 * Keeps the geofence points saved in preferences and reports geofence transitions to a repository,
 * with location, address lookup, state clearing and stopping updates left to subclasses. At
 * construction it resolves one component that supplies the repository, data store and dispatcher,
 * then restores the points. sendGeofenceRequest runs requestAddress on that dispatcher. On
 * success, postGeofence submits a request and collects the resulting flow. A failure at either
 * stage becomes a local broadcast.
 */
package geofence

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Location
import android.provider.Settings
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.evverel.core.domain.model.geofencing.GeofencePointModel
import com.evverel.core.domain.util.geofencing.SealedDataTypeGeofence
import geofence2.GeofenceException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.injection.ServiceLocator
import app.weather.WeatherService as GeofenceRepository
import app.geofence2.NotifyGeofenceActionRequest as FenceRequest
import app.extract.state.mapState
import app.preferences.PreferencesComponent as GeofenceComponent
import app.preferences.PreferenceKeys
import app.preferences.getBlocking
import app.lifecycle.TransitionAction

/**
 * Subclasses supply clientId and the four abstract operations; every shared dependency comes from
 * the component resolved in init.
 */
abstract class GeofenceBase(private val context: Context) {

    protected val component: GeofenceComponent

    val repository: GeofenceRepository

    val dataStore: DataStore<Preferences>

    private val scope: CoroutineDispatcher

    protected var points: MutableList<GeofencePointModel>

    private val applicationContext: Context = context.applicationContext

    val extraKey = "id_extra_points"

    /**
     * Order matters here: component must be set before the three fields read from it, and
     * dataStore before points is restored from it. With no stored set, points starts empty.
     */
    init {
        component = ServiceLocator.get(applicationContext, GeofenceComponent::class.java)
        repository = component.repository
        dataStore = component.dataStore
        scope = component.ioDispatcher
        // Restores the geofence points stored as JSON strings in the preferences.
        points = dataStore.getBlocking(
            PreferenceKeys.PoiIdsKey,
            setOf(),
        ).map { Gson().fromJson(it, GeofencePointModel::class.java)!! }.toMutableList()
    }

    /**
     * clearState runs before the in-memory list is emptied.
     */
    protected fun reset() {
        clearState()
        points.clear()
    }

    protected fun release() = stopUpdates()

    abstract fun clearState()

    abstract suspend fun fetchLocationCoordinates(
        success: (Double, Double) -> Unit,
        failure: (() -> Unit)?,
    )

    abstract suspend fun requestAddress(
        success: (String) -> Unit,
        failure: (() -> Unit)?,
    )

    abstract fun stopUpdates()

    /**
     * The call returns at once; the callbacks fire later from a new Main-dispatcher scope that no
     * lifecycle cancels.
     */
    @SuppressLint("MissingPermission")
    protected fun getLocationUser(
        success: (Double, Double) -> Unit,
        failure: (() -> Unit)? = null,
    ) {
        CoroutineScope(Dispatchers.Main).launch { fetchLocationCoordinates(success, failure) }
    }

    /**
     * Returns at once. The address lookup runs on the component's dispatcher, and its string
     * result is passed to postGeofence as clientId. A lookup failure broadcasts ERROR_GEOFENCE
     * instead.
     */
    fun sendGeofenceRequest(action: TransitionAction, geofence: String, location: Location) {
        Log.d("Geofence_O2O", "Llamando al servicio POST...")
        CoroutineScope(scope).launch {
            requestAddress(
                success = { id -> postGeofence(action, geofence, location, id) },
                failure = {
                    broadcastEvent(SealedDataTypeGeofence.ERROR_GEOFENCE)
                },
            )
        }
    }

    /**
     * Receivers must register with LocalBroadcastManager for this action to get the event from the
     * extra.
     */
    fun broadcastEvent(sealedDataTypeGeofence: SealedDataTypeGeofence) {
        Log.d("Geofence_O2O", "Enviando evento $sealedDataTypeGeofence a la app ")
        LocalBroadcastManager.getInstance(context).sendBroadcast(
            Intent("com.geofence.pelrevan.ACTION_GEOFENCE_EVENT_APP").putExtra(
                "com.geofence.pelrevan.EXTRA_GEOFENCE_TYPE",
                sealedDataTypeGeofence,
            ),
        )
    }

    private fun postGeofence(
        action: TransitionAction,
        geofence: String,
        location: Location,
        clientId: String,
    ) {
        // The parameter clientId shadows the property: this.clientId is the subclass value, the
        // bare clientId is the id from requestAddress. Both go into the request with the device ID
        // and the location's coordinates.
        val flow = repository.submitRequest(
            FenceRequest(
                action.action,
                this.clientId,
                getAndroidId(context),
                clientId,
                geofence,
                location.latitude,
                location.longitude,
            ),
        )
        // Only failures are acted on: each failed emission broadcasts ERROR_SERVICE_GEOFENCE, and
        // successful results are ignored.
        CoroutineScope(Dispatchers.IO).launch {
            flow.collect {
                it.onFailure { exception ->
                    when (exception) {
                        is GeofenceException -> exception.mapState()
                    }
                    broadcastEvent(SealedDataTypeGeofence.ERROR_SERVICE_GEOFENCE)
                }
            }
        }
    }

    abstract val clientId: String

    private fun getAndroidId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID,)
    }

}
