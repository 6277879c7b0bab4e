/*
 * Exposes static availability checks: the Play services status is reduced to a boolean, and the
 * Maps app is looked up through the package manager.
 */
package app.barcode

import android.content.Context
import android.content.pm.PackageManager

import androidx.compose.runtime.internal.StabilityInferred

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

@StabilityInferred(parameters = 1)
class PlayServicesUtil {

    companion object {

        fun isAvailable(context: Context?): Boolean {
            return isPlayServicesAvailable(context)
        }

        fun isPlayServicesAvailable(context: Context?): Boolean {
            val result = context?.let {
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(it)
            }
            // Any status other than SUCCESS, including one that only needs an update, counts as
            // unavailable, and a null context gives false.
            return result != null && result == ConnectionResult.SUCCESS
        }

        /** True when the Google Maps app is installed and enabled. */
        fun isGoogleMapsAvailable(context: Context): Boolean = try {
            context.packageManager.getApplicationInfo("com.google.android.apps.maps", 0).enabled
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package throws instead of returning a result, so it reads as unavailable.
            false
        }

    }
}
