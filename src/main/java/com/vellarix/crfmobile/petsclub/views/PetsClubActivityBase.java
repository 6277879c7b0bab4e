/*
 * Hooks PetsClubActivity, a direct ComponentActivity subclass, into Dagger Hilt. The listener
 * added in the constructor fires when ComponentActivity.onCreate makes the context available, so
 * fields are injected inside super.onCreate, before injectIfNeeded prepares the saved-state
 * holder. One lazily built ActivityComponentManager serves the component, the holder and the view
 * model factory, and onDestroy clears the holder that onCreate stored.
 */
package com.vellarix.crfmobile.petsclub.views;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class PetsClubActivityBase extends ComponentActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  // Generated component holder state.
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  /**
   * A private lock object, so outside code that synchronizes on the activity cannot block creation
   * of the manager.
   */
  private final Object componentLock = new Object();

  // Guards against injecting more than once.
  private boolean injected = false;

  private SavedStateHandleHolder componentLifecycle;

  PetsClubActivityBase() {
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
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      // Kept in a field so onDestroy can release it; it stays null when the application is not a
      // GeneratedComponentManager.
      componentLifecycle = getComponentManager().getSavedStateHandleHolder();
      // Extras are supplied only when the holder is invalid; a valid holder keeps the creation
      // extras it already has.
      if (componentLifecycle.isInvalid()) {
        componentLifecycle.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  // Lazily creates the component manager with double-checked locking.
  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    // This first read takes no lock, which is only correct because the field is volatile and so
    // publishes a fully built manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      // The flag is set before the cast and the call, so a failing injection is not attempted
      // again.
      injected = true;
      ((PetsClubActivityInjector) generatedComponent())
              .injectPetsClubActivity((PetsClubActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  protected void onCreate(Bundle savedInstance) {
    super.onCreate(savedInstance);
    injectIfNeeded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (componentLifecycle != null) {
      componentLifecycle.clear();
    }
  }
}
