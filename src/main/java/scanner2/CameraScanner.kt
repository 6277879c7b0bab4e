/*
 * Drives a camera barcode scanner through the host's lifecycle callbacks. startScanner must run
 * first: it creates the Handler and both runnables. Then it either builds the camera layout after
 * 300 ms or, when a surface already exists, reports closure after 50 ms. setUpScanner builds the
 * detector and camera source and attaches a surface callback and a BarcodeProcessor, which route
 * each decoded value back to the listener. rescanPending links scheduleRescan, onStart and
 * notifyListenerClosed, so a delayed close that onPause removed is posted again.
 */
package scanner2

import android.app.Activity
import android.os.Handler
import android.view.LayoutInflater
import android.view.SurfaceView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.vellarix.crfmobile.R

class CameraScanner(activity: Activity, callback: ScannerBase.ScannerListener) : ScannerBase(activity, callback), BarcodeProcessor.ScanCallback {

    private lateinit var canScanRunnable: Runnable
    private lateinit var scannerLayoutRunnable: Runnable

    private var cameraSource: CameraSource? = null
    private lateinit var scanHandler: Handler

    private lateinit var barcodeDetector: BarcodeDetector

    private var surfaceView: SurfaceView? = null

    private var rescanPending = false

    override fun startScanner(containerId: Int, frame: ConstraintLayout) {
        scanHandler = Handler()
        canScanRunnable = Runnable {
            notifyListenerClosed()
        }

        scannerLayoutRunnable = Runnable { setUpScanner(frame, containerId) }
        // surfaceView is only assigned by setUpScanner, so a non-null value means the layout was
        // already built and only the close notice is posted.
        if (surfaceView == null) {
            scanHandler.postDelayed(scannerLayoutRunnable, 300)
        } else {
            scanHandler.postDelayed(canScanRunnable, 50)
        }
    }

    override fun onStop() {
        releaseCamera()
        removeScanCallbacks()
    }

    override fun onPause() {
        removeScanCallbacks()
    }

    override fun onStart() {
        // Reposts the rescan that onPause dropped.
        if (rescanPending) scheduleRescan()
    }

    // todo new activity, do we need to also call removeScanCallbacks() here?
    override fun onDestroy() {
        releaseCamera()
    }

    override fun onRestart() {
        scheduleRescan()
    }

    override fun onDestroyView() {
        removeScanCallbacks()
    }

    override fun onBarcodeDetected(barcode: String) {
        callback.onBarcodeScanned(barcode)
    }

    private fun setUpScanner(parentView: ConstraintLayout, cameraContainerId: Int) {
        // releases old camera if any
        releaseCamera()
        // Clearing the frame first keeps a repeated setup from stacking a second camera layout
        // beside the old one.
        parentView.removeAllViewsInLayout()
        val inflater = LayoutInflater.from(activity)
        val cameraLayout = inflater.inflate(cameraContainerId, null, false) as ConstraintLayout
        parentView.addView(cameraLayout)

        barcodeDetector = BarcodeDetector.Builder(activity).setBarcodeFormats(Barcode.ALL_FORMATS).build()

        cameraSource = CameraSource.Builder(activity, barcodeDetector)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedFps(15.0f)
                .setAutoFocusEnabled(true)
                .build()

        surfaceView = cameraLayout.findViewById(R.id.barcode)

        surfaceView!!.holder.addCallback(CameraSurfaceCallback(activity, barcodeDetector))

        barcodeDetector.setProcessor(BarcodeProcessor(this))
    }

    fun scheduleRescan() {
        rescanPending = true
        // Removing before posting leaves at most one pending close; a second call within 3000 ms
        // restarts the delay instead of firing twice.
        scanHandler.removeCallbacks(canScanRunnable)
        scanHandler.postDelayed(canScanRunnable, 3000)
    }

    private fun notifyListenerClosed() {
        rescanPending = false
        callback.onScannerClosed()
    }

    fun removeScanCallbacks() {
        // scanHandler and both runnables are assigned together in startScanner, so this check
        // turns calls made before startScanner into no-ops.
        if (::scanHandler.isInitialized) {
            scanHandler.removeCallbacks(scannerLayoutRunnable)
            scanHandler.removeCallbacks(canScanRunnable)
        }
    }

    fun releaseCamera() {
        cameraSource?.release()
    }
}
