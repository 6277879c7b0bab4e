/*
 * Injects a CatalogProductActivity through Hilt's ActivityComponentManager and links its saved
 * state handle holder to the activity lifecycle. A context-available listener added in the
 * constructor runs injection, and the injected flag keeps it to a single injection. After
 * super.onCreate, the holder is fetched and given the default creation extras when invalid;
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

public abstract class CatalogProductActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that a thread passing the unlocked check in getComponentManager sees a fully built
   * manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private SavedStateHandleHolder lifecycleManager;

  /**
   * The listener is added at construction, so it exists before the framework reports the context
   * as available.
   */
  CatalogProductActivityBase() {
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
    // The first check skips the lock once the manager exists. The second, inside the lock, keeps
    // racing threads from each creating a manager.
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
      // Extras are set only while the holder reports itself invalid; a valid holder keeps its
      // current extras.
      if (lifecycleManager.isInvalid()) {
        lifecycleManager.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  protected void injectActivityIfNeeded() {
    // The flag is set before the injector call, so a repeated callback or a throwing injector does
    // not lead to a second attempt.
    if (!injected) {
      injected = true;
      ((CatalogProductActivityInjector) generatedComponent()).injectCatalogProductActivity((CatalogProductActivity) UnsafeCasts.unsafeCast(this));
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
  public void onDestroy() {
    super.onDestroy();
    // lifecycleManager is set only when the application implements GeneratedComponentManager, so
    // clear runs only for a holder fetched in onCreate.
    if (lifecycleManager != null) {
      lifecycleManager.clear();
    }
  }
}
