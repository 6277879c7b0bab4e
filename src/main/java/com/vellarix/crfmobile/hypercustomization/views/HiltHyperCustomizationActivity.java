/*
 * Activity base over BaseActivity that owns one ActivityComponentManager, built lazily under a
 * lock, and uses its component to fill HyperCustomizationActivity's members once a context is
 * available. onCreate then takes the SavedStateHandleHolder from the same manager and onDestroy
 * clears it, so the holder lives between those two calls. The view-model factory is routed through
 * the library's activity factory, given the superclass factory.
 */
package com.vellarix.crfmobile.hypercustomization.views;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltHyperCustomizationActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Volatile so the lock-free null check in getComponentManager() never sees a half-built manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Assigned in initComponentLifecycle(); onDestroy() calls its clear().
   */
  private dagger.hilt.android.internal.managers.SavedStateHandleHolder componentLifecycle;

  private boolean injected = false;

  HiltHyperCustomizationActivity() {
    super();
    // Registered in the constructor, before the framework can report a context.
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

  private void initComponentLifecycle() {
    // Only applications implementing GeneratedComponentManager get a lifecycle object; otherwise componentLifecycle
    // stays null and onDestroy skips it.
    if (getApplication() instanceof GeneratedComponentManager) {
      componentLifecycle = getComponentManager().getSavedStateHandleHolder();
      // The creation extras are handed over only when isInvalid() reports they are needed.
      if (componentLifecycle.isInvalid()) {
        componentLifecycle.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Rechecked inside the lock so concurrent first callers end up with one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Flag is set first, so a failing injector call is not attempted again.
      injected = true;
      BaseFragment2 baseFragment2 = ((BaseFragment2)generatedComponent());
      baseFragment2.injectActivity((HyperCustomizationActivity)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate() returns, so the holder is fetched once the superclass has
    // finished creating the activity.
    initComponentLifecycle();
  }

  @Override
  protected void onDestroy() {
    // The holder is cleared only after the superclass has run its own destroy steps.
    super.onDestroy();
    // Null when onCreate did not set it up, for example when the application does not implement
    // GeneratedComponentManager.
    if (componentLifecycle != null) {
      componentLifecycle.clear();
    }
  }
}
