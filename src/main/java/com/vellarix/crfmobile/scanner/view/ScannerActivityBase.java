/*
 * Injects ScannerActivity by casting itself to a component manager and passing itself to the
 * scanner injector, triggered from a context-available listener registered at construction.
 */
package com.vellarix.crfmobile.scanner.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.vellarix.crfmobile.shopping_cart.view.ShoppingCartActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

// Hilt base class that injects ScannerActivity once a context is available.
public abstract class ScannerActivityBase extends ShoppingCartActivity {
  private boolean injected = false;

  ScannerActivityBase() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // Overrides the inherited inject, so any caller of inject reaches this version; the flag keeps
    // repeated calls to a single injection.
    if (!injected) {
      injected = true;
      ScannerActivityInjector injector = (ScannerActivityInjector) ((GeneratedComponentManager<Object>) UnsafeCasts.unsafeCast(this)).generatedComponent();
      injector.inject(UnsafeCasts.unsafeCast(this));
    }
  }
}
