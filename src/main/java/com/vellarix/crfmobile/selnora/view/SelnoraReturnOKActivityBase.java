/*
 * Supplies an activity on BaseActivity with a dependency component and injects it as
 * SelnoraReturnOKActivity through SelnoraReturnOKActivityInjector. The context-available listener
 * added in the constructor triggers inject. One lazily built component manager backs both
 * injection and the saved-state holder. onCreate sets up that holder and onDestroy clears it,
 * bracketing the activity's life.
 */
package com.vellarix.crfmobile.selnora.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

// Base activity that creates the activity component and injects SelnoraReturnOKActivity once a context is available.
public abstract class SelnoraReturnOKActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
  SelnoraReturnOKActivityBase() {
    // Done in the constructor so injection is tied to the context becoming available rather than
    // to a later lifecycle call.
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

  private void initViewModelComponent() {
    // Only for a GeneratedComponentManager; extras are set only when the holder reports itself
    // invalid.
    if (getApplication() instanceof GeneratedComponentManager
        && ((viewModelLifecycle = componentManager().getSavedStateHandleHolder()).isInvalid())) {
      // Extras are read after super.onCreate has run, since initViewModelComponent is called from
      // onCreate.
      viewModelLifecycle.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    // The first unlocked check returns quickly once the manager is built; the second check under
    // componentLock stops a duplicate when two threads arrive together.
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Routes default ViewModel creation through the activity component, delegating to the
    // superclass factory otherwise.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    // Guarded so the listener and any later explicit call inject only once.
    if (!injected) {
      injected = true;
      ((SelnoraReturnOKActivityInjector) generatedComponent()).inject(((SelnoraReturnOKActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  @CallSuper
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViewModelComponent();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (viewModelLifecycle != null) {
      // viewModelLifecycle stays null when the application is not a GeneratedComponentManager, so
      // the check avoids a NullPointerException.
      viewModelLifecycle.clear();
    }
  }

  private volatile ActivityComponentManager componentManagerInstance;

  private final Object componentLock = new Object();

  private SavedStateHandleHolder viewModelLifecycle;

  private boolean injected = false;
}
