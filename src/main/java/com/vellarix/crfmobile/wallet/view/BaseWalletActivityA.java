/*
 * Supplies the Hilt plumbing for an activity on BaseActivity: its component, one-time injection
 * and ViewModel creation. The constructor's context listener obtains the component from the lazily
 * built ActivityComponentManager and injects the instance as a NewClubCardActivity through
 * NewClubCardInjector. onCreate prepares the manager's SavedStateHandleHolder with default
 * ViewModel creation extras and onDestroy clears it. Unlike the accessor name suggests elsewhere,
 * the manager here is reached through componentManager(), which every path uses and which builds
 * the manager at most once.
 */
package com.vellarix.crfmobile.wallet.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BaseWalletActivityA extends BaseActivity implements GeneratedComponentManagerHolder {

    // Created lazily under componentManagerLock; volatile for double-checked locking.
    private volatile ActivityComponentManager activityComponentManager;
    /**
     * Set during onCreate only for an application that is a GeneratedComponentManager; null
     * otherwise, which onDestroy checks.
     */
    private SavedStateHandleHolder viewModelComponentHolder;

    // Lock guarding activityComponentManager.
    private final Object componentManagerLock = new Object();

    // Whether the inject method has be called or not.
    private boolean injected = false;

    BaseWalletActivityA() {
        // Added at construction so the listener is registered before the context becomes
        // available.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        // ComponentActivity runs this at the beginning of its onCreate, so fields
                        // are injected before subclass onCreate logic.
                        injectOnContextAvailable();
                    }
                });
    }

    private void initViewModelExtras() {
        // Without a matching application type no holder is fetched, so nothing needs clearing
        // later.
        if (getApplication() instanceof GeneratedComponentManager) {
            viewModelComponentHolder = componentManager().getSavedStateHandleHolder();
            // Default creation extras are attached only while the holder is invalid, leaving a
            // prepared holder as it is.
            if (viewModelComponentHolder.isInvalid()) {
                viewModelComponentHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        // First use goes through componentManager(), which creates the manager if needed.
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Unsynchronized check avoids taking the lock after the manager exists.
        if (activityComponentManager == null) {
            synchronized (componentManagerLock) {
                // Re-read under the lock so concurrent first calls yield a single manager.
                if (activityComponentManager == null) {
                    activityComponentManager = createActivityComponentManager();
                }
            }
        }
        return activityComponentManager;
    }

    /**
     * Subclasses may override to provide a different manager; componentManager() calls it once per
     * instance.
     */
    protected ActivityComponentManager createActivityComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectOnContextAvailable() {
        // Makes repeated context callbacks harmless by injecting only the first time.
        if (!injected) {
            // The component must implement NewClubCardInjector and the instance must be a
            // NewClubCardActivity, or the casts throw ClassCastException.
            injected = true;
            ((NewClubCardInjector) generatedComponent())
                    .injectNewClubCard((NewClubCardActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, which serves any ViewModel Hilt does not build.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After super.onCreate the activity is already injected, so the holder is set up on a
        // fully injected instance.
        initViewModelExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the holder stays null when onCreate skipped it.
        if (viewModelComponentHolder != null) {
            viewModelComponentHolder.clear();
        }
    }
}
