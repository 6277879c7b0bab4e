/*
 * Maps the app's fine and coarse location grants to one of three analytics values. resolveStatus
 * checks both permissions through ContextCompat and folds them with fromPermissions. If the check
 * throws, it returns null instead, and the reporter ignores null.
 */
package analytics2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

enum class LocationPermissionStatus(val analyticsValue: String) {
    PRECISE("granted_precise"),
    COARSE("granted_coarse"),
    DENIED("denied");

    companion object {

        fun fromPermissions(hasPrecisePermission: Boolean, hasCoarsePermission: Boolean): LocationPermissionStatus =
            when {
                // Precise wins, so fine and coarse both granted still give PRECISE.
                hasPrecisePermission -> PRECISE
                hasCoarsePermission  -> COARSE
                else                 -> DENIED
            }

        fun resolveStatus(context: Context): LocationPermissionStatus? = runCatching {
            val hasPrecise = ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED

            val hasCoarse = ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED

            fromPermissions(hasPrecise, hasCoarse)
        }.getOrNull()
    }
}
