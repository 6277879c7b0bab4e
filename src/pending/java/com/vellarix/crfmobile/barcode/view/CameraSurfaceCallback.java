/*
 * Ties a camera source to the life of a SurfaceView surface. It shares the source with
 * ScannerFragment through the owner's getter and setter. When the surface is created or changed,
 * it builds a back-facing, 15 fps, autofocus source from the given detector if the owner holds
 * none, then starts that source into the surface. When the surface is destroyed, it calls b() on
 * the owner's source if there is one.
 */
package com.vellarix.crfmobile.barcode.view;

import android.annotation.SuppressLint;
import android.view.SurfaceHolder;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;

import logging.Logger2;

class CameraSurfaceCallback implements SurfaceHolder.Callback {

    final ScannerFragment owner;
    final BarcodeDetector detector;

    CameraSurfaceCallback(ScannerFragment owner, BarcodeDetector detector) {
        this.owner = owner;
        this.detector = detector;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The owner's source can be null here because startCameraScan clears it, so a new one is
        // built with the same settings setupCamera uses and stored back on the owner.
        if (owner.getCameraSource() == null) {
            owner.setCameraSource(new CameraSource.Builder(owner.getContext(), detector)
                    .setFacing(CameraSource.CAMERA_FACING_BACK)
                    .setRequestedFps(15)
                    .setAutoFocusEnabled(true)
                    .build());
        }
        try {
            owner.getCameraSource().start(surfaceHolder);
        } catch (IOException ie) {
            // Failures are only logged here, so the scan layout stays visible with no preview.
            Logger2.INSTANCE.log("CAMERA SOURCE Created IOException error: " + ie.getMessage());
        } catch (Exception e) {
            Logger2.INSTANCE.log("CAMERA SOURCE Created Exception: " + e.getMessage());
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        if (owner.getCameraSource() == null) {
            owner.setCameraSource(new CameraSource.Builder(owner.getContext(), detector)
                    .setFacing(CameraSource.CAMERA_FACING_BACK)
                    .setRequestedFps(15)
                    .setAutoFocusEnabled(true)
                    .build());
        }
        try {
            owner.getCameraSource().start(surfaceHolder);
        } catch (IOException ie) {
            Logger2.INSTANCE.log("CAMERA SOURCE Changed IOException error: " + ie.getMessage());
        } catch (RuntimeException e) {
            Logger2.INSTANCE.log("CAMERA SOURCE Changed RuntimeError: " + e.getMessage());
            owner.insertEANManually();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Guarded because startCameraScan may have set the shared source to null before this
        // surface went away.
        if (owner.getCameraSource() != null) {
            owner.getCameraSource().b();
        }
    }
}
