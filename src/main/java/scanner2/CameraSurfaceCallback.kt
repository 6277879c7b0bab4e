/*
 * Starts the camera preview on a SurfaceHolder for a barcode detector. The CameraSource is built
 * lazily on the first surface event and is released and cleared when the surface is destroyed, so
 * the next surface creation builds a fresh one.
 */
package scanner2

import android.content.Context
import android.view.SurfaceHolder
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.barcode.BarcodeDetector
import java.io.IOException
import logging.Logger2

class CameraSurfaceCallback(private val context: Context, private val barcodeDetector: BarcodeDetector) : SurfaceHolder.Callback {
    private var cameraSource: CameraSource? = null

    private fun startCamera(surfaceHolder: SurfaceHolder) {
        // Both surfaceCreated and surfaceChanged reach here, so this check reuses one source
        // instead of building a new one per event.
        if (cameraSource == null) {
            cameraSource = CameraSource.Builder(context, barcodeDetector)
                    .setFacing(CameraSource.CAMERA_FACING_BACK)
                    .setRequestedFps(15.0f)
                    .setAutoFocusEnabled(true)
                    .build()
        }

        // Start failures are only logged, which leaves the preview off without crashing.
        try {
            cameraSource!!.start(surfaceHolder)
        } catch (exception: IOException) {
            Logger2.debugLogger.log("CAMERA SOURCE Created IOException error: " + exception.message)
        } catch (exception: Exception) {
            Logger2.debugLogger.log("CAMERA SOURCE Created Exception: " + exception.message)
        }
    }

    override fun surfaceChanged(surfaceHolder: SurfaceHolder, format: Int, w: Int, h: Int) {
        startCamera(surfaceHolder)
    }

    override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
        startCamera(surfaceHolder)
    }

    override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
        cameraSource!!.release()
        cameraSource = null
    }
}
