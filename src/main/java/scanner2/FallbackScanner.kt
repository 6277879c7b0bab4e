/*
 * A scanner whose lifecycle hooks all keep ScannerBase's empty defaults.
 */
package scanner2

import android.app.Activity

class FallbackScanner(activity: Activity, callback: ScannerBase.ScannerListener) : ScannerBase(activity, callback) {
}
