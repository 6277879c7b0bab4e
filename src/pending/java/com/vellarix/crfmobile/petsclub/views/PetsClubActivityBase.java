package com.vellarix.crfmobile.petsclub.views;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import qx.g;

/**
 * Base for PetsClubActivity; unlike the other activities it extends ComponentActivity directly.
 */
public abstract class PetsClubActivityBase extends ComponentActivity implements tx.c {
  // Generated component holder state.
  private volatile qx.a_2 componentManager;

  private final Object componentLock = new Object();

  // Guards against injecting more than once.
  private boolean injected = false;

  private g componentLifecycle;

  PetsClubActivityBase() {
    // Registered in the constructor so injection runs as soon as a context is available, before
    // subclass onCreate code reads injected fields.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectActivity();
          }
        });
  }

  private void injectIfNeeded() {
    // Only done when the application provides the generated component.
    if (getApplication() instanceof tx.b_2) {
      // Kept in a field so onDestroy can release it; it stays null when the application is not a
      // tx.b_2.
      componentLifecycle = getComponentManager().b();
      if (componentLifecycle.b()) {
        componentLifecycle.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object Sb() {
    return getComponentManager().Sb();
  }

  // Lazily creates the component manager with double-checked locking.
  public final qx.a_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // Only one manager is ever created per activity even if several threads race here.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected qx.a_2 createComponentManager() {
    return new qx.a_2(this);
  }

  protected void injectActivity() {
    // The flag makes later calls no-ops, so a second context callback never re-injects fields.
    if (!injected) {
      injected = true;
      ((PetsClubActivityInjector) Sb())
              .injectPetsClubActivity((PetsClubActivity) tx.e.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models can come from the component.
    return px.a_2.a(
        this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  protected void onCreate(Bundle savedInstance) {
    // super.onCreate must run first so the activity is set up before the component lifecycle is
    // read.
    super.onCreate(savedInstance);
    injectIfNeeded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when injectIfNeeded skipped setup, so release is only attempted when it was created.
    if (componentLifecycle != null) {
      componentLifecycle.a();
    }
  }
}
