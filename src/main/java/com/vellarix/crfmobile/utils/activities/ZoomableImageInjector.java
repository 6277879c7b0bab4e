/*
 * Cast target for the component, letting BaseZoomableImageActivity inject a ZoomableImageActivity.
 */
package com.vellarix.crfmobile.utils.activities;

public interface ZoomableImageInjector {
    void injectActivity(ZoomableImageActivity activity);
}
