/*
 * Fetches points of interest around the user's current location and registers each one as a Play
 * Services geofence. It also keeps the points in the base class and, as JSON strings, in the
 * preference store. stopUpdates starts the flow: the location is read through the base class, and
 * the repository flow is collected on an IO coroutine. Earlier state is then reset, and the new
 * points are stored before addGeofences builds a pending intent from them. Failures at each stage
 * are reported through broadcastEvent with a SealedDataTypeGeofence code rather than thrown.
 */
package app.geofence

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.device.DeviceStatusUseCase
import app.device.SafeLocationMonitor
import app.extract.state.mapState
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.gson.Gson
import com.evverel.core.domain.model.geofencing.GeofencePointModel
import com.evverel.core.domain.util.geofencing.SealedDataTypeGeofence
import com.daltetra.geofencing.GeofenceBroadcastReceiver
import geofence.GeofenceBase
import geofence2.GeofenceException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.preferences.PreferenceKeys
import app.preferences.removePreference
import app.preferences.setPreference
import session5.SessionTokenLoader

class GeofenceManager(private val appContext2: Context) : GeofenceBase(appContext2) {

    private var settingsRepository: SessionTokenLoader = component.settings
    private var configProvider: DeviceStatusUseCase = component.database
    /**
     * Built from configProvider and used by fetchLocationCoordinates to obtain the device
     * location.
     */
    private var locationSource: SafeLocationMonitor = SafeLocationMonitor(configProvider)

    /**
     * Sent as the appId of every point request in requestPoisAround.
     */
    override val clientId: String
        get() = "6178"

    /**
     * Created on first use, so the Play Services client is not built until a geofence is added or
     * removed.
     */
    private val geofencingClient by lazy { createGeofencingClient(appContext2) }

    /**
     * A getter, not a stored value: each access builds the pending intent again from the current
     * points.
     */
    private val geofencePendingIntent: PendingIntent
        get() = createPendingIntent(appContext2)

    override fun stopUpdates() {
        // Points are requested only after a location is obtained; no failure handler is passed
        // here.
        getLocationUser(
            success = { latitude, longitude ->
                requestPoisAround(latitude, longitude)
            }
        )
    }

    private fun requestPoisAround(latitude: Double, longitude: Double) {
        // Use our own coroutine scope
        val scope = CoroutineScope(Dispatchers.IO)
        val serverApiRequestFlow = repository.fetchByLocation(
            latitude = latitude,
            longitude = longitude,
            appId = clientId
        )
        scope.launch {
            // A result with neither a value nor an exception leaves state untouched and broadcasts
            // nothing.
            serverApiRequestFlow.collect { result ->
                result.exceptionOrNull()?.let {
                    if (it is GeofenceException) {
                        it.mapState()
                    }
                    broadcastEvent(SealedDataTypeGeofence.ERROR_SERVICE_GEOFENCE)
                } ?: result.getOrNull()?.let {
                    // Limpiar datos previos
                    prepareForNewGeofences()
                    // Stored points are cleared in this coroutine, so this removal completes
                    // before the later save below is launched.
                    dataStore.removePreference(PreferenceKeys.PoiIdsKey)

                    // A null or empty point list leaves the previous points and stored ids cleared
                    // but registers nothing.
                    if (!it.points.isNullOrEmpty()) {
                        // Guardar nuevos puntos
                        storeGeofencePoints(it.points)

                        scope.launch {
                            // Each point is serialized to JSON and placed in a set, so points with
                            // identical JSON are stored only once.
                            val stringSet = it.points.map { Gson().toJson(it, GeofencePointModel::class.java)}.toSet()
                            dataStore.setPreference(
                                PreferenceKeys.PoiIdsKey,
                                stringSet
                            )
                        }

                        // Registration runs after points are stored in the base class, so the
                        // pending intent built at registration can carry them.
                        addGeofences(it.points)
                    } else {
                        broadcastEvent(SealedDataTypeGeofence.ERROR_EMPTY_POIS)
                    }
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun addGeofences(geofences: List<GeofencePointModel>) {
        // INITIAL_TRIGGER_ENTER makes a geofence fire at registration when the device is already
        // inside it.
        val geofencingRequest = GeofencingRequest.Builder()
            .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
            .addGeofences(geofences.map { it.toGeofence() }.toMutableList())
            .build()

        // Only failure is handled; a successful add produces no event.
        geofencingClient.addGeofences(geofencingRequest, geofencePendingIntent)?.addOnFailureListener {
            onGeofenceAddFailure(it)
        }
    }

    fun removeGeofences(ids: List<String>) {
        // The ids are the request ids set from GeofencePointModel.id in toGeofence.
        geofencingClient.removeGeofences(ids)
    }

    fun registerGeofencesIfAvailable() {
        // release runs only when Play Services reports SUCCESS; any other status, such as missing
        // or outdated services, broadcasts ERROR_GEOFENCE.
        if (isPlayServicesAvailable(appContext2)) {
            release()
        } else {
            broadcastEvent(SealedDataTypeGeofence.ERROR_GEOFENCE)
        }
    }

    private fun createGeofencingClient(context: Context) =
        LocationServices.getGeofencingClient(context)

    private fun isPlayServicesAvailable(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    private fun onGeofenceAddFailure(exception: Exception) {
        broadcastEvent(SealedDataTypeGeofence.ERROR_GEOFENCE)
    }

    private fun createPendingIntent(context: Context): PendingIntent {
        val intent = Intent(context, GeofenceBroadcastReceiver::class.java)
        // The points are copied into the intent each time it is built, and FLAG_UPDATE_CURRENT
        // replaces the extras of the existing pending intent.
        intent.putParcelableArrayListExtra(extraKey, ArrayList(points))

        // From Android 12 a PendingIntent must declare its mutability; this one is mutable so Play
        // Services can add the geofencing event to the intent. Request code 0 and the same
        // receiver mean every call resolves to the same PendingIntent.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        } else {
            PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    override suspend fun requestAddress(success: (String) -> Unit, failure: (() -> Unit)?) {
        // On failure the success callback still runs, with an empty string; the failure callback
        // is not invoked here.
        val sessionToken = settingsRepository.execute(Unit)

        sessionToken.getOrNull()?.let { clientAddress ->
            success(clientAddress)
        }

        sessionToken.exceptionOrNull()?.let {
            success("")
        }
    }

    override fun clearState() {
        // Removes geofences by the ids of the points currently held in the base class.
        removeGeofences(points.map { it.id }.toMutableList())
    }

    override suspend fun fetchLocationCoordinates(
        success: (Double, Double) -> Unit,
        failure: (() -> Unit)?
    ) {
        val location = locationSource.executeSuspend(Unit)
        val onSuccessLocation = location.getOrNull()
        onSuccessLocation?.let {
            // La ubicación se obtuvo con éxito
            success(it.latitude, it.longitude)
        }

        // An error broadcasts ERROR_GEOFENCE before the optional failure callback runs.
        location.exceptionOrNull()?.let {
            // Hubo un error al obtener la ubicación
            broadcastEvent(SealedDataTypeGeofence.ERROR_GEOFENCE)
            failure?.invoke()
        }
    }
    
    private fun prepareForNewGeofences() {
        super.reset()
    }
    
    private fun storeGeofencePoints(points: List<GeofencePointModel>) {
        // A new mutable copy is stored, so later changes to the caller's list do not alter the
        // points put into the pending intent.
        super.points = points.toMutableList()
    }
}
