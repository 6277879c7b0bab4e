/*
 * Receives barcode detections on the detector's thread and, only while the owning ScannerFragment
 * has scanEnabled and barcodeMode set and resultShown clear, posts them to the UI thread. There it
 * searches the first code, clears scanEnabled and asks the fragment to post the delayed re-enable,
 * so later detections are dropped until then.
 */
package com.vellarix.crfmobile.barcode.view;

import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;

import app.base.BaseActivity;

class BarcodeProcessor implements Detector.Processor<Barcode> {

    final ScannerFragment owner;

    BarcodeProcessor(ScannerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void receiveDetections(Detector.Detections<Barcode> detections) {
        if (owner.scanEnabled && owner.barcodeMode && !owner.resultShown) {
            final SparseArray<Barcode> barcodes = detections.a();
            if (barcodes.size() != 0) {
                owner.getActivity().runOnUiThread(() -> handleDetection(barcodes));
            }
        }
    }

    // Searches the first detected barcode and pauses detection until re-enabled.
    private void handleDetection(SparseArray<Barcode> barcodes) {
        // Checked again on the UI thread because several detections can be queued before the first
        // one clears scanEnabled, and only that first one should search.
        if (!owner.scanEnabled) {
            return;
        }
        ((BaseActivity) owner.getActivity()).showLoading();
        owner.presenter.searchEan(barcodes.valueAt(0).f);
        owner.scanEnabled = false;
        owner.resultShown = false;
        owner.postEnableScan();
    }

    @Override
    public void release() { }
}
