/*
 * Gives the pay activity its dependency injection. The constructor registers a context-available
 * listener that calls inject, so the component from generatedComponent() fills in the activity's
 * fields once a context exists. onCreate then fetches the retained SavedStateHandleHolder from the
 * lazily built ActivityComponentManager, and onDestroy clears it. The cast in inject assumes the
 * concrete instance is the activity class that PayActivityInjector expects.
 */
package com.vellarix.crfmobile.carrefourpay.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class PayActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Holds the holder fetched in onCreate; it stays null if the application check there fails.
   */
  private SavedStateHandleHolder retainedLifecycle;

  private boolean injected = false;

  PayActivityBase() {
    // Registered in the constructor so the listener is in place before any context becomes
    // available.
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

  private void injectRetainedLifecycle() {
    // The retained lifecycle is set up only when the application implements GeneratedComponentManager; otherwise it
    // stays null and onDestroy skips it.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      // May be the first call to componentManager(), in which case the manager is built here.
      retainedLifecycle = componentManager().getSavedStateHandleHolder();
      if (retainedLifecycle.isInvalid()) {
        // The creation extras are passed only when isInvalid() reports they are needed.
        retainedLifecycle.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // Double-checked locking on the volatile field; createComponentManager is called at most once.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory, passing the superclass factory through as the delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void inject() {
    // Guards against repeated calls, so the component injects this instance only once.
    if (!injected) {
      injected = true;
      ((PayActivityInjector) generatedComponent()).injectPayActivity(((CarrefourPayActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  @CallSuper
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectRetainedLifecycle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null whenever the application did not implement GeneratedComponentManager.
    if (retainedLifecycle != null) {
      retainedLifecycle.clear();
    }
  }
}
