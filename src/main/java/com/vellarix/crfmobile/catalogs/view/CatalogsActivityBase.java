/*
 * Injects a CatalogsActivity through Hilt's ActivityComponentManager and links its saved state
 * handle holder to the activity lifecycle. A context-available listener registered in the
 * constructor triggers injection, and the injected flag keeps it to a single injection. After
 * super.onCreate, the holder is fetched and, if invalid, given the default creation extras;
 * onDestroy clears it.
 */
package com.vellarix.crfmobile.catalogs.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CatalogsActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that the unlocked check in getComponentManager never sees a partly built manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Assigned only by injectViewModelIfNeeded during onCreate.
   */
  private SavedStateHandleHolder lifecycleManager;

  /**
   * The listener is registered at construction, so it is in place before the framework reports the
   * context as available.
   */
  CatalogsActivityBase() {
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
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    // The outer check skips the lock once the manager is set. The inner check stops two racing
    // threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  // Hands the view model creation extras over only when the application provides the components.
  private void injectViewModelIfNeeded() {
    if ((getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager)) {
      lifecycleManager = getComponentManager().getSavedStateHandleHolder();
      // Extras are set only while the holder reports itself invalid; a valid holder keeps the
      // extras it already has.
      if (lifecycleManager.isInvalid()) {
        lifecycleManager.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  protected void injectActivityIfNeeded() {
    // The flag flips before injecting, so neither a repeated callback nor a throwing injector
    // leads to a second attempt.
    if (!injected) {
      injected = true;
      ((CatalogsActivityInjector) generatedComponent()).injectCatalogsActivity((CatalogsActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  @CallSuper
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectViewModelIfNeeded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when the application is not a GeneratedComponentManager; in that case there is nothing to release.
    if (lifecycleManager != null) {
      lifecycleManager.clear();
    }
  }
}
