/*
 * Gives EnrollmentActivity Hilt field injection and view-model support. The constructor registers
 * a context listener that calls inject, which asks the lazily created activity component manager
 * for its component and passes this activity, as an EnrollmentActivity, to
 * EnrollmentActivityInjector. After super.onCreate, a saved-state holder from that manager is
 * handed the creation extras, and onDestroy clears it.
 */
package com.vellarix.crfmobile.enrollment.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableActivity extends BaseActivity implements GeneratedComponentManager<Object> {
  private final Object componentManagerLock = new Object();

  // Generated component manager for activity-scoped components.
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it; the listener is registered
   * before any context exists.
   */
  InjectableActivity() {
    super();
    registerOnContextAvailableListener();
  }

  /**
   * Stays null when the application does not own a component, and onDestroy then skips clearing.
   */
  private dagger.hilt.android.internal.managers.SavedStateHandleHolder viewModelComponentManager;

  // Injects the activity as soon as a context is available.
  private void registerOnContextAvailableListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  // Only an application owning a generated component gets a view model component; it then
  // receives the activity's creation extras.
  private void initializeViewModelComponent() {
    if (getApplication() instanceof GeneratedComponentManager) {
      viewModelComponentManager = getComponentManager().getSavedStateHandleHolder();
      // Extras are set only while the holder reports invalid, so an already valid holder keeps the
      // extras it has.
      if (viewModelComponentManager.isInvalid()) {
        viewModelComponentManager.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Returns the component manager, created once and reused throughout the lifecycle of the
   * activity.
   */
  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    // Double-checked on the volatile field so createComponentManager runs once per activity, even
    // across threads.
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
    // View models are built through Hilt's activity factory, which is built around the default
    // factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  /**
   * The component must implement EnrollmentActivityInjector and this must be an
   * EnrollmentActivity, or the casts throw ClassCastException.
   */
  protected void inject() {
    if (!injected) {
      // Injection happens only once, however often a context becomes available.
      injected = true;
      ((EnrollmentActivityInjector)(generatedComponent())).injectEnrollmentActivity((EnrollmentActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  protected void onCreate(Bundle savedInstanceState) {
    // Comes first so super.onCreate can fire the context listener, injecting the activity before
    // the holder is prepared.
    super.onCreate(savedInstanceState);
    initializeViewModelComponent();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (viewModelComponentManager != null) {
      viewModelComponentManager.clear();
    }
  }
}
