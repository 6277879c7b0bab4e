/*
 * Defines the lifecycle hooks a scanner receives from its host, each a no-op by default, and the
 * listener through which a scanner reports a scanned value or its closure.
 */
package scanner2

import android.app.Activity
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout

open class ScannerBase(val activity: Activity, val callback: ScannerListener) {

    open fun onCreate(savedInstanceState: Bundle?) {}

    open fun startScanner(containerId: Int, frame: ConstraintLayout) {}

    open fun onDestroyView() {}

    open fun onStart() {}

    open fun onResume() {}

    open fun onStop() {}

    open fun onPause() {}

    open fun onRestart() {}

    open fun onDestroy() {}

    interface ScannerListener {
        fun onBarcodeScanned(barcode: String)
        fun onScannerClosed()
    }
}
