/*
 * Activity base over ShoppingCartActivity that fills HomeActivity's members once, as soon as the
 * activity is told a context is available, through a HomeActivityInjector taken from the
 * component.
 */
package com.vellarix.crfmobile.home.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.vellarix.crfmobile.shopping_cart.view.ShoppingCartActivity;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltHomeActivity extends ShoppingCartActivity {
  private boolean injected = false;

  HiltHomeActivity() {
    super();
    // Registered in the constructor so the listener exists before the first context notification.
    addContextListener();
  }

  private void addContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // Later calls, from the listener or elsewhere, do nothing once the flag is set.
    if (!injected) {
      injected = true;
      // The component is reached through the object UnsafeCasts.unsafeCast returns for this activity, not through
      // this class itself.
      HomeActivityInjector homeActivityInjector = (HomeActivityInjector)((GeneratedComponentManager)dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent();
      homeActivityInjector.injectHomeActivity((HomeActivity)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
