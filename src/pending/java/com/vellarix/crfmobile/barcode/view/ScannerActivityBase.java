/*
 * Adds injection for the scanner activity on top of its shopping cart superclass. A
 * context-available listener calls the overriding inject(), which takes the component from this
 * instance's generatedComponent() and hands it the activity.
 */
package com.vellarix.crfmobile.barcode.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.vellarix.crfmobile.shopping_cart.view.ShoppingCartActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class ScannerActivityBase extends ShoppingCartActivity {
  private boolean injected = false;

  ScannerActivityBase() {
    setupOnContextAvailableListener();
  }

  private void setupOnContextAvailableListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // A private flag of this class, so repeated calls, from this listener or any other caller,
    // inject only once. The cast to GeneratedComponentManager relies on the superclass chain
    // implementing it.
    if (!injected) {
      injected = true;
      ((ScannerActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectScannerActivity(((ScannerActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
