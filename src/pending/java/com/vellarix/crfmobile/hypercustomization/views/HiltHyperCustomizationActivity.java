package com.vellarix.crfmobile.hypercustomization.views;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import tx.b_2;

/**
 * Base activity. It injects when a context becomes available and ties a component lifecycle to
 * onCreate and onDestroy.
 */
public abstract class HiltHyperCustomizationActivity extends BaseActivity implements tx.c {
  private volatile qx.a_2 componentManager;

  private final Object componentLock = new Object();

  private qx.g componentLifecycle;

  private boolean injected = false;

  HiltHyperCustomizationActivity() {
    super();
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
    // Only applications implementing b_2 get a lifecycle object; otherwise componentLifecycle
    // stays null and onDestroy skips it.
    if (getApplication() instanceof b_2) {
      componentLifecycle = getComponentManager().b();
      // The creation extras are handed over only when b() reports they are needed.
      if (componentLifecycle.b()) {
        componentLifecycle.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object Sb() {
    return getComponentManager().Sb();
  }

  public final qx.a_2 getComponentManager() {
    if (componentManager == null) {
      // Double-checked locking on a volatile field, so only one manager is created.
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
    return px.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  protected qx.a_2 createComponentManager() {
    return new qx.a_2(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // The cast fails if the component does not implement BaseFragment2.
      BaseFragment2 baseFragment2 = ((BaseFragment2)Sb());
      baseFragment2.injectActivity((HyperCustomizationActivity)tx.e.a(this));
    }
  }

  @Override
  @CallSuper
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initComponentLifecycle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when onCreate did not set it up, for example when the application does not implement
    // b_2.
    if (componentLifecycle != null) {
      componentLifecycle.a();
    }
  }
}
