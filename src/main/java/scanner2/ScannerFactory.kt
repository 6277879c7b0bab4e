/*
 * Chooses a scanner at runtime: the camera scanner when PlayServicesUtil reports availability for
 * the activity, otherwise the fallback.
 */
package scanner2

import android.app.Activity
import app.barcode.PlayServicesUtil

class ScannerFactory {

    companion object {
        fun create(activity: Activity, listener: ScannerBase.ScannerListener): ScannerBase {
            return if (PlayServicesUtil.isAvailable(activity)) {
                CameraScanner(activity, listener)
            } else {
                FallbackScanner(activity, listener)
            }
        }
    }
}
