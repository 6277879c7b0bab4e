package com.vellarix.crfmobile.selnora.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import managers.ActivityComponentLifecycle;
import managers.ActivityComponentManager;

import app.base.BaseActivity;

import internal.GeneratedComponentApplication;
import internal.GeneratedComponentOwner;
import internal.UnsafeCasts;

import viewmodel.ViewModelFactories;

// Base activity that creates the activity component and injects SelnoraViewAllActivity once a context is available.
public abstract class SelnoraViewAllActivityBase extends BaseActivity implements GeneratedComponentOwner {
  /**
   * Registered in the constructor so injection precedes subclass onCreate code.
   */
  SelnoraViewAllActivityBase() {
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

  /**
   * Only for a GeneratedComponentApplication; extras are set only if the holder is invalid.
   */
  private void initViewModelComponent() {
    if (getApplication() instanceof GeneratedComponentApplication
        && ((viewModelLifecycle = componentManager().getSavedStateHandleHolder()).isInvalid())) {
      viewModelLifecycle.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Double-checked lazy creation: volatile read, locked recheck, one manager stored.
   */
  public final ActivityComponentManager componentManager() {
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
    return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * The injected flag guarantees a single injection even if the listener fires again.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SelnoraViewAllActivityInjector) generatedComponent()).inject(((SelnoraViewAllActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  @CallSuper
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // After super.onCreate so the default creation extras exist.
    initViewModelComponent();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when initViewModelComponent skipped the holder.
    if (viewModelLifecycle != null) {
      viewModelLifecycle.clear();
    }
  }

  private volatile ActivityComponentManager componentManagerInstance;

  private final Object componentLock = new Object();

  private ActivityComponentLifecycle viewModelLifecycle;

  private boolean injected = false;
}
