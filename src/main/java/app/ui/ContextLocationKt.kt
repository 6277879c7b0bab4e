package app.ui

import android.content.Context
import android.content.IntentSender
import android.location.LocationManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import logging.Logger2

private const val TAG = "ContextLocationExt"

/**
 * Verifica si el GPS o la ubicación de red están habilitados para el Context actual.
 */
fun Context?.isLocationEnabled(): Boolean {
    // A null receiver is reported as disabled rather than throwing, so callers can pass a possibly
    // detached Context.
    if (this == null) return false
    val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // Either provider counts as enabled; GPS alone off still returns true when network location is
    // on.
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
}

/**
 * Verifica y solicita que se enciendan los GPS/red si están apagados.
 * Llama onAlreadyEnabled si todo está listo, o onDeniedByUser si no se puede
 * resolver la configuración o mostrar el diálogo.
 */
fun Context?.requestLocationSettings(
    launcher: ActivityResultLauncher<IntentSenderRequest>,
    onAlreadyEnabled: () -> Unit = {},
    onDeniedByUser: () -> Unit = {}
) {
    // With no Context, neither callback runs, so callers waiting on one get no answer.
    if (this == null) return

    // Prioridad 100 = alta precisión
    val locationRequest = LocationRequest.create().apply { setPriority(100) }
    val builder = LocationSettingsRequest.Builder()
        .addLocationRequest(locationRequest)
        .setAlwaysShow(true)

    val settingsClient = LocationServices.getSettingsClient(this)
    val task = settingsClient.checkLocationSettings(builder.build())

    // Only the success path calls onAlreadyEnabled; the user's choice in the dialog arrives
    // through the launcher's result, not these callbacks.
    task.addOnSuccessListener { response -> onAlreadyEnabled() }

    task.addOnFailureListener { exception ->
        if (exception is ResolvableApiException) {
            try {
                val intentSenderRequest =
                    IntentSenderRequest.Builder(exception.resolution).build()
                // The launcher must be registered before this runs; the dialog's outcome is
                // handled by its own callback.
                launcher.launch(intentSenderRequest)
            } catch (e: IntentSender.SendIntentException) {
                Logger2.error(TAG, "Error al lanzar diálogo", e)
                // A dialog that cannot be shown is treated the same as a refusal.
                onDeniedByUser()
            }
        } else {
            // Non-resolvable failures leave no dialog to show, so the request ends as denied.
            Logger2.error(TAG, "No se puede resolver la configuración")
            onDeniedByUser()
        }
    }
}
