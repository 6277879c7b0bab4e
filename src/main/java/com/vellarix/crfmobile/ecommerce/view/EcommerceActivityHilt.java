/*
 * Base for EcommerceActivity that injects it once through its component, triggered by a
 * context-available listener registered in the constructor.
 */
package com.vellarix.crfmobile.ecommerce.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.vellarix.crfmobile.shopping_cart.view.ShoppingCartActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class EcommerceActivityHilt extends ShoppingCartActivity {
  private boolean injected = false;

  EcommerceActivityHilt() {
    super();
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

  /**
   * Overrides ShoppingCartActivity's inject(), so any caller of it injects as EcommerceActivity;
   * the flag turns every call after the first into a no-op, and the cast requires this object to
   * implement GeneratedComponentManager.
   */
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((EcommerceActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((EcommerceActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
