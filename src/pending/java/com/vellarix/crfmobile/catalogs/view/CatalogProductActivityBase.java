package com.vellarix.crfmobile.catalogs.view;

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
 * Base for CatalogProductActivity that builds its component lazily and fills its fields once, when
 * the context becomes available.
 */
public abstract class CatalogProductActivityBase extends BaseActivity implements c {
  /**
   * Volatile, so the double-checked locking in getComponentManager publishes a fully built manager
   * to other threads.
   */
  private volatile qx.a_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private g lifecycleManager;

  /**
   * The listener is registered in the constructor so that it is in place before the context
   * becomes available, and injection therefore happens before onCreate.
   */
  CatalogProductActivityBase() {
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
   * Double-checked lazy creation: at most one manager exists for each activity, even when several
   * threads call this at once.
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
      // The extras are passed only when the manager's b() reports true; otherwise nothing is
      // handed over.
      if (lifecycleManager.b()) {
        lifecycleManager.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * The flag makes injection happen only once, even if the context listener fires again.
   */
  protected void injectActivityIfNeeded() {
    if (!injected) {
      injected = true;
      ((CatalogProductActivityInjector) Sb()).injectCatalogProductActivity((CatalogProductActivity) e.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return px.a_2.a(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Subclasses may override this to supply a different manager; getComponentManager calls it only
   * once.
   */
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
  public void onDestroy() {
    super.onDestroy();
    // lifecycleManager stays null when the application is not a tx.b_2, so a.() runs only after
    // a.b() set it in onCreate.
    if (lifecycleManager != null) {
      lifecycleManager.a();
    }
  }
}
