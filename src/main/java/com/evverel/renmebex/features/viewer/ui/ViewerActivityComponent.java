/*
 * Declares the injection entry point that receives a ViewerActivity to populate.
 */
package com.evverel.renmebex.features.viewer.ui;

public interface ViewerActivityComponent {
    void inject(ViewerActivity activity);
}
