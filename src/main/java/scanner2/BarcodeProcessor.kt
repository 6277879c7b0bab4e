/*
 * Forwards barcode detections from the vision detector to a ScanCallback, one display value per
 * non-empty batch.
 */
package scanner2

import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode

class BarcodeProcessor(private val callback: ScanCallback) : Detector.Processor<Barcode> {
    override fun release() {}

    override fun receiveDetections(barcodes: Detector.Detections<Barcode>?) {
        if (barcodes != null && barcodes.detectedItems != null && barcodes.detectedItems.size() > 0) {
            // valueAt(0) takes the first detected item, so any other barcodes in the same frame
            // are dropped.
            val barcode = barcodes.detectedItems.valueAt(0).displayValue
            callback.onBarcodeDetected(barcode)
        }
    }

    interface ScanCallback {
        fun onBarcodeDetected(barcode: String)
    }
}
