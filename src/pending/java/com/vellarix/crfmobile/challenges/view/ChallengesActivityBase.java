package com.vellarix.crfmobile.challenges.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import qx.g;

import tx.c;
import tx.e;

/**
 * Base for ChallengesActivity that builds its component lazily and fills its fields once, when the
 * context becomes available.
 */
public abstract class ChallengesActivityBase extends BaseActivity implements c {
  /**
   * Volatile, so the double-checked locking publishes a fully built manager.
   */
  private volatile qx.a_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private g lifecycleManager;

  /**
   * Registering here makes injection run before onCreate.
   */
  ChallengesActivityBase() {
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
  public final Object Sb() {
    return getComponentManager().Sb();
  }

  /**
   * Double-checked lazy creation gives a single manager for each activity.
   */
  public final qx.a_2 getComponentManager() {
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
    if ((getApplication() instanceof tx.b_2)) {
      lifecycleManager = getComponentManager().b();
      if (lifecycleManager.b()) {
        lifecycleManager.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * The flag makes injection happen only once for each instance.
   */
  protected void injectActivityIfNeeded() {
    if (!injected) {
      injected = true;
      ((ChallengesActivityInjector) Sb()).injectChallengesActivity((ChallengesActivity) e.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return px.a_2.a(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected qx.a_2 createComponentManager() {
    return new qx.a_2(this);
  }

  @Override
  @CallSuper
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectViewModelIfNeeded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when the application is not a tx.b_2, so a.() is skipped.
    if (lifecycleManager != null) {
      lifecycleManager.a();
    }
  }
}
