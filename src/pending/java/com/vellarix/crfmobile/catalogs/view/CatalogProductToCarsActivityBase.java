/*
 * Registers a listener in the constructor that injects this activity's fields once the context
 * becomes available. The injection takes its component by casting the activity itself to
 * GeneratedComponentManager.
 */
package com.vellarix.crfmobile.catalogs.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.vellarix.crfmobile.shopping_cart.view.ShoppingCartActivityBase;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Unlike the other bases, this one takes its component from ShoppingCartActivityBase and only adds
 * its own one-time field injection.
 */
public abstract class CatalogProductToCarsActivityBase extends ShoppingCartActivityBase {
  /**
   * This flag belongs to this class, so repeated listener calls inject this activity only once.
   */
  private boolean injected = false;

  CatalogProductToCarsActivityBase() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivityIfNeeded();
      }
    });
  }

  @Override
  protected void injectActivityIfNeeded() {
    if (!injected) {
      // The flag is set before the injector runs, so a nested call returns at once, and a failed
      // injection is not retried.
      injected = true;
      ((CatalogProductToCarsActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCatalogProductToCarsActivity((CatalogProductToCarsActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
