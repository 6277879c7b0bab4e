/*
 * Hilt-style base for GasStationDetailActivity built on BaseActivity. The constructor registers a
 * context listener that injects fields once through a lazily created ActivityComponentManager.
 * onCreate then takes the manager's SavedStateHandleHolder and fills missing creation extras, and
 * onDestroy clears it. ViewModels default to Hilt's activity factory.
 */
package com.vellarix.crfmobile.gas_station_detail.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class GasStationDetailActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Set in inject() only when the application is a GeneratedComponentManager; onDestroy clears
     * it when present.
     */
    private SavedStateHandleHolder componentManager;
    /**
     * volatile so the double-checked creation in getComponent publishes a complete manager.
     */
    private volatile ActivityComponentManager component;
    private final Object componentLock = new Object();
    /**
     * Prevents a second injection if the context-available callback fires again.
     */
    private boolean injected = false;

    GasStationDetailActivityBase() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Runs during super.onCreate, ahead of inject(), so fields are ready before holder
                // setup.
                injectActivity();
            }
        });
    }

    private void inject() {
        if (getApplication() instanceof GeneratedComponentManager) {
            // Only runs when the application implements GeneratedComponentManager; otherwise componentManager stays null
            // and onDestroy skips its cleanup.
            componentManager = getComponent().getSavedStateHandleHolder();
            // Extras go in only when the holder is invalid, leaving a valid holder as it is.
            if (componentManager.isInvalid()) {
                componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponent().generatedComponent();
    }

    public final ActivityComponentManager getComponent() {
        if (component == null) {
            // Locked recheck: if two threads both see null, only the first creates the manager.
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the superclass factory passed in here.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected ActivityComponentManager createComponent() {
        // Overridable; getComponent invokes it once per instance.
        return new ActivityComponentManager(this);
    }

    // Runs the member injection for this activity only once
    protected void injectActivity() {
        if (!injected) {
            // Flag set first, so a throwing injector is not called again on a later callback.
            injected = true;
            // The cast fails with ClassCastException if generatedComponent() does not return a
            // GasStationDetailActivityInjector.
            GasStationDetailActivityInjector activityInjector = ((GasStationDetailActivityInjector) generatedComponent());
            // unsafeCast assumes the runtime class is GasStationDetailActivity.
            GasStationDetailActivity thisActivity = UnsafeCasts.unsafeCast(this);

            activityInjector.injectGasStationDetailActivity(thisActivity);
        }
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After super.onCreate, so the context-listener injection has already built the component.
        inject();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null when the application is not a GeneratedComponentManager, because inject() skipped
        // the assignment.
        if (componentManager != null) {
            componentManager.clear();
        }
    }
}
