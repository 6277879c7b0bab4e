/*
 * Injects ShoppingCartActivity once the activity's context is available, using a component from a
 * lazily created activity component manager. onCreate and onDestroy bracket a saved-state handle
 * holder. After the superclass creates the activity, the holder is fetched and given view-model
 * creation extras if it is invalid. It is cleared when the activity is destroyed. The default
 * view-model factory is wrapped with the activity-aware helper.
 */
package com.vellarix.crfmobile.shopping_cart.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

// Hilt base class that injects ShoppingCartActivity once a context is available.
public abstract class ShoppingCartActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stays null unless the application is a component manager, which is why onDestroy checks it
   * before clearing.
   */
  private SavedStateHandleHolder lifecycleHelper;

  private boolean injected = false;

  /**
   * Registered in the constructor so the listener exists before the context becomes available.
   */
  ShoppingCartActivityBase() {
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

  private void setupLifecycleHelper() {
    // The holder is assigned only when the first condition holds, because && skips the right side
    // otherwise.
    if (getApplication() instanceof GeneratedComponentManager
        && (lifecycleHelper = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
      // Extras are supplied only when the holder reports invalid, so a valid holder keeps its
      // existing state.
      lifecycleHelper.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Returns the default {@link ViewModelProvider.Factory} associated with this Activity.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a second listener call or subclass call does nothing.
      injected = true;
      ShoppingCartActivityInjector injector = (ShoppingCartActivityInjector) generatedComponent();
      injector.inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupLifecycleHelper();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (lifecycleHelper != null) {
      lifecycleHelper.clear();
    }
  }
}
