/*
 * Base for EcommerceDetailProductActivity that ties Hilt injection and retained ViewModel state to
 * the activity lifecycle. The constructor registers a context-available listener that injects once
 * through the component that componentManager() builds on first use. onCreate then takes the
 * SavedStateHandleHolder from that same manager, and onDestroy clears it.
 */
package com.vellarix.crfmobile.ecommerce.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class DetailProductActivityHilt extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Built at most once by componentManager(); volatile so a thread that skips the lock still sees
   * a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Stays null unless the application implements GeneratedComponentManager, which is why onDestroy
   * checks it before clearing.
   */
  private SavedStateHandleHolder retainedComponent;

  private boolean injected = false;

  DetailProductActivityHilt() {
    super();
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  private void initRetainedComponent() {
    if (getApplication() instanceof GeneratedComponentManager) {
      retainedComponent = componentManager().getSavedStateHandleHolder();
      // Extras are set only when the holder reports itself invalid; a valid holder keeps what it
      // already has.
      if (retainedComponent.isInvalid()) {
        retainedComponent.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      // The second null test inside the lock stops two threads that both saw null from each
      // creating a manager.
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
    // ViewModels that Hilt does not handle go to the inherited factory, which is passed in as the
    // delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      // The flag flips before the call, so a repeated context callback never injects twice and a
      // throwing inject is not retried; the cast requires this object to be an
      // EcommerceDetailProductActivity.
      injected = true;
      ((DetailProductActivityInjector) generatedComponent()).inject((EcommerceDetailProductActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so the holder is read only once the base class has finished its
    // own creation step.
    initRetainedComponent();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (retainedComponent != null) {
      retainedComponent.clear();
    }
  }
}
