/*
 * Injects CheckoutFragmentHostActivity's dependencies and connects the activity to Hilt's activity
 * component and saved-state support. The constructor registers a context-available listener, so
 * inject runs as soon as the activity has a context, during super.onCreate and before
 * initSavedStateHandles. inject gets the component through the lazily created
 * ActivityComponentManager and casts it to CheckoutFragmentHostActivityInjector. onCreate then
 * links the SavedStateHandleHolder to the default view model creation extras, and onDestroy clears
 * it.
 */
package com.vellarix.crfmobile.checkout.view;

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

public abstract class CheckoutFragmentHostActivityBase extends BaseActivity
    implements GeneratedComponentManagerHolder {
  // Cached component manager, created on first use.
  private volatile ActivityComponentManager componentManager;

  /**
   * Guards one-time creation in componentManager().
   */
  private final Object componentManagerLock = new Object();

  /**
   * Set by inject so this activity is injected at most once, even if the listener fires again.
   */
  private boolean injected;

  /**
   * Assigned only when the application implements GeneratedComponentManager. Otherwise it stays
   * null, which is why onDestroy checks it.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * The constructor is package-private, so subclasses must live in this package. The listener is
   * registered here so it is in place before a context is attached.
   */
  CheckoutFragmentHostActivityBase() {
    this.injected = false;
    registerContextListener();
  }

  // Register a listener to inject after a context is available.
  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {

      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandles() {
    // When the application is not a component holder, saved-state setup is skipped and the holder
    // field stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      SavedStateHandleHolder lifecycle = (savedStateHandleHolder = componentManager().getSavedStateHandleHolder());
      // Extras are supplied only while the holder reports itself invalid. Otherwise its existing
      // state is left untouched.
      if (lifecycle.isInvalid()) {
        lifecycle.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /** Returns the cached component manager for the current activity. */
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile read skips the lock once set, and the inner check
    // prevents two managers from being built concurrently.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands Hilt the activity's default factory as the delegate for view model creation.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /** Creates the component manager returned by {@link #componentManager()}. */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the component call, so any repeat call returns without injecting.
      // The cast expects a CheckoutFragmentHostActivity.
      injected = true;
      ((CheckoutFragmentHostActivityInjector) generatedComponent()).injectCheckoutFragmentHostActivity(UnsafeCasts.<CheckoutFragmentHostActivity>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandles();
  }

  @Override
  protected void onDestroy() {
    // Runs after super.onDestroy. When onCreate skipped the setup, the field is null and nothing
    // is cleared.
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
