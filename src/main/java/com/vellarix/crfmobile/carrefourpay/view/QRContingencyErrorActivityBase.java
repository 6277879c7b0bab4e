/*
 * Gives the QR contingency error activity dependency injection directly on top of
 * AppCompatActivity. A listener added in the constructor calls inject once a context is available,
 * passing the activity to the component behind generatedComponent(). In onCreate the
 * SavedStateHandleHolder is taken from the lazily created ActivityComponentManager, and onDestroy
 * clears it when one was set.
 */
package com.vellarix.crfmobile.carrefourpay.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class QRContingencyErrorActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Set only in injectRetainedLifecycle and read in onDestroy.
   */
  private SavedStateHandleHolder retainedLifecycle;

  private boolean injected = false;

  QRContingencyErrorActivityBase() {
    // Registration happens at construction so the listener is in place before the context becomes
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
    // Only applies when the application implements GeneratedComponentManager; otherwise retainedLifecycle stays null.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      // This call can be what first creates the component manager.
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

  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field lets callers skip the lock once the manager
    // exists.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    // Hook that subclasses can override; it runs at most once per instance.
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    // The flag is set before injecting, so any later call returns without touching the component.
    if (!injected) {
      injected = true;
      ((QRContingencyErrorActivityInjector) generatedComponent()).injectQRContingencyErrorActivity(((QRContingencyErrorActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory as the delegate of the activity factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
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
