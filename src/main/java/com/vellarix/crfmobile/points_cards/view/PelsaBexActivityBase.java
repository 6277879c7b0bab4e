package com.vellarix.crfmobile.points_cards.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.vellarix.crfmobile.shopping_cart.view.ShoppingCartActivity;

/**
 * Reuses the component setup of ShoppingCartBaseActivity and only overrides which injector runs.
 */
public abstract class PelsaBexActivityBase extends ShoppingCartActivity {
  // Guards against injecting more than once.
  private boolean injected = false;

  PelsaBexActivityBase() {
    // Runs in the constructor so fields are filled once a context exists.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The component is reached through this activity cast to GeneratedComponentManager, so the parent must implement
      // it.
      injected = true;
      ((PelsaBexActivityInjector) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this))
          .generatedComponent())
              .injectPelsaBexActivity((PelsaBexActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
