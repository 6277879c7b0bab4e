package com.vellarix.crfmobile.club.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Activity base that injects a BravoTroListActivity when its context becomes available.
 */
public abstract class ClubInjectedActivity extends BaseActivity implements
    GeneratedComponentManagerHolder {

  // Lazily created by componentManager().
  private volatile ActivityComponentManager cachedComponentManager;

  // The lock for lazily initializing the component manager.
  private final Object componentLock = new Object();

  /**
   * Returns the component managed by the {@link ActivityComponentManager}.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Returns the {@link ActivityComponentManager}.
   */
  public final ActivityComponentManager componentManager() {
    // Lazy singleton implementation.
    if (cachedComponentManager == null) {
      // Double-checked locking with a volatile field for safe publication.
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /**
   * Creates the {@link ActivityComponentManager}.
   *
   * @return the {@link ActivityComponentManager}.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  // Holder set up in onCreate and cleared in onDestroy.
  private SavedStateHandleHolder componentHelper;

  // Used to track if this activity was injected.
  private boolean injected = false;

  ClubInjectedActivity() {
    // Registered in the constructor so injection happens before onCreate.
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

  /**
   * Injects the activity if not already injected.
   */
  protected void injectActivity() {
    if (!injected) {
      // Marked first so repeated context callbacks inject only once.
      injected = true;
      ((BravoTroListActivityInjector) generatedComponent())
          .injectBravoTroListActivity(
              UnsafeCasts.<BravoTroListActivity>unsafeCast(
                  this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets view models take their dependencies from the component.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }


  @CallSuper
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectOnCreate();
  }

  private void injectOnCreate() {
    // The holder is set up only when the application hosts generated components; otherwise it
    // stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      componentHelper = componentManager().getSavedStateHandleHolder();
      if (componentHelper.isInvalid()) {
        // Only a holder without valid extras gets the default creation extras.
        componentHelper.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (componentHelper != null) {
      // Null when setup was skipped in onCreate.
      componentHelper.clear();
    }
  }
}
