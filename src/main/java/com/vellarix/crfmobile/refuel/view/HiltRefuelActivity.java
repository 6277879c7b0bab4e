/*
 * Performs Hilt injection for RefuelActivity and manages its activity-scoped component. A
 * context-available listener registered in the constructor triggers a one-time injection through
 * RefuelActivityInjector, taking the component from a lazily created ActivityComponentManager.
 * onCreate then ties the component's SavedStateHandleHolder to this activity's default creation
 * extras, and onDestroy clears it.
 */
package com.vellarix.crfmobile.refuel.view;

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
import app.functional.UnsafeCasts;

abstract class HiltRefuelActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  private SavedStateHandleHolder savedStateHandleHolder;
  private boolean injected = false;
  private final Object componentLock = new Object();
  private volatile ActivityComponentManager activityComponentManager;

  HiltRefuelActivity() {
    // Registering in the constructor puts the listener in place before ComponentActivity
    // dispatches context availability during super.onCreate. Fields are therefore injected before
    // any subclass code that runs after super.onCreate.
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

  protected void inject() {
    // Ensures at most one injection per activity instance.
    if (!injected) {
      injected = true;
      ((RefuelActivityInjector) generatedComponent()).inject((RefuelActivity) UnsafeCasts.unsafeCast(this));
    }
  }
  @Override
  @CallSuper
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initializeComponentManager();
  }

  private void initializeComponentManager() {
    // The holder is only taken when the application hosts a generated component; otherwise it
    // stays null and onDestroy skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Extras are supplied only while the holder reports invalid, so a valid holder keeps the
      // ones it already has.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking on the volatile field creates at most one manager per activity, even
    // across threads.
    if (activityComponentManager == null) {
      synchronized (componentLock) {
        if (activityComponentManager == null) {
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
