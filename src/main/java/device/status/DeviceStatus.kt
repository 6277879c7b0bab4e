/*
 * Reads device facts as plain values or flows: a device id from AppUtils, the active network's
 * transport and internet capability, root and emulator signs, a download path and its content URI,
 * GPS fixes and the strong-biometric state. The network and location flows are cold callbackFlows.
 * Collecting one registers a system callback, and the callback is removed when the collector
 * stops. Each network event re-reads the whole active-network state rather than using the Network
 * it was given.
 */
package device.status

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationListener
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Looper
import androidx.biometric.BiometricManager
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.barcode.AppUtils
import app.core.GeoCoordinate
import app.core.LocationError
import app.core.LocationResult2
import app.core.RootStatus
import app.core.ToggleStatus
import app.core.TypedFlag
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOf
import security.EmulatorDetector
import java.io.File

/** What the app reads from the device: its id, network, security, files, location and biometrics. */
class DeviceStatus(private val context: Context) {

    class DeviceUuid(val value: String) {
        fun uuid(): String = value
    }

    /**
     * The property, deviceUuid() and deviceId() all ask AppUtils again on each call, since nothing
     * is cached here.
     */
    val deviceUuid: DeviceUuid get() = deviceUuid()

    fun deviceUuid(): DeviceUuid = DeviceUuid(AppUtils.getDeviceUuid())

    fun deviceId(): DeviceUuid = deviceUuid()

    /**
     * Looked up from the context on every access.
     */
    private val connectivity: ConnectivityManager
        get() = context.getSystemService(ConnectivityManager::class.java)

    fun activeNetworkState(): TypedFlag {
        // With no active network the capabilities are null, giving an empty type and an inactive
        // flag.
        val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork)
        // Wi-Fi is checked before cellular, so a network with both transports reports WIFI.
        val type = when {
            capabilities == null -> ""
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "CELLULAR"
            else -> "OTHER"
        }
        // Active means the network declares internet capability, not that the capability has been
        // validated.
        return TypedFlag(capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true, type)
    }

    fun isInternetReachable(): Boolean = activeNetworkState().isActive

    fun networkStates(): Flow<TypedFlag> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) { trySend(activeNetworkState()) }
            override fun onLost(network: Network) { trySend(activeNetworkState()) }
        }
        // Sends the current state first, so a collector gets a value before any change arrives.
        trySend(activeNetworkState())
        connectivity.registerDefaultNetworkCallback(callback)
        // Keeps the flow open until the collector cancels, then unregisters the callback.
        awaitClose { connectivity.unregisterNetworkCallback(callback) }
    }

    fun securityState(): RootStatus {
        // Counts as rooted when the build tags contain test-keys or any one of the four su or
        // Superuser paths exists.
        val rooted = Build.TAGS?.contains("test-keys") == true ||
            listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk").any { File(it).exists() }
        return RootStatus(isRooted = rooted, isEmulated = EmulatorDetector.isEmulator())
    }

    /**
     * Falls back to internal filesDir when the external downloads directory is unavailable.
     */
    fun downloadPath(fileName: String): String =
        File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir, fileName).path

    /**
     * getUriForFile throws for a path outside the provider's configured roots, and that case
     * returns null here.
     */
    fun fileUri(path: String, provider: String): Uri? =
        runCatching { FileProvider.getUriForFile(context, provider, File(path)) }.getOrNull()

    @SuppressLint("MissingPermission")
    fun locationStates(): Flow<LocationResult2> {
        // Without fine-location permission, a single failure is emitted, the flow completes and no
        // updates are requested.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return flowOf(LocationResult2.Failure(LocationError.NO_PERMISSION))
        }
        val manager = context.getSystemService(LocationManager::class.java)
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return flowOf(LocationResult2.Failure(LocationError.LOCATION_UNAVAILABLE))
        }
        return callbackFlow {
            val listener = LocationListener { trySend(LocationResult2.Success(GeoCoordinate(it.latitude, it.longitude))) }
            // Asks for fixes no more often than every 10,000 ms with no minimum distance,
            // delivered on the main looper.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10_000L, 0f, listener, Looper.getMainLooper())
            awaitClose { manager.removeUpdates(listener) }
        }
    }

    fun biometricState(): ToggleStatus =
        when (BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            // BIOMETRIC_SUCCESS maps to ENABLED and no enrolled biometrics maps to PENDING, while
            // any other answer, such as missing hardware, maps to NOT_ENABLED.
            BiometricManager.BIOMETRIC_SUCCESS -> ToggleStatus.ENABLED
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> ToggleStatus.PENDING
            else -> ToggleStatus.NOT_ENABLED
        }
}
