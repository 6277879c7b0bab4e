package com.vellarix.crfmobile.login.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for LoginActivity that injects it once, when the context first becomes available.
 */
public abstract class HiltActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
    // Lock guarding the lazy creation of the component manager.
    private final Object componentLock = new Object();
    // Holds the generated component manager for getting and managing state of the component.
    private volatile ActivityComponentManager componentManager;
    // Receives the creation extras; released in onDestroy.
    private SavedStateHandleHolder creationExtrasHolder;
    // Tracks if the activity has been injected.
    private boolean injected = false;

    HiltActivityBase() {
        super();
        // The listener is added in the constructor so it is in place before onCreate makes the
        // context available.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Runs before onCreate's body, so injected fields are set by the time subclasses
                // use them.
                injectOnce();
            }
        });
    }

    /**
     * Passes the default view model creation extras on when the application owns a generated
     * component and the lifecycle holder is enabled.
     */
    private void attachCreationExtras() {
        // Without a generated component application no lifecycle holder is made, and onDestroy
        // skips release.
        if (getApplication() instanceof GeneratedComponentManager) {
            creationExtrasHolder = componentManager().getSavedStateHandleHolder();
            if (creationExtrasHolder.isInvalid()) {
                // Extras are only attached when the holder reports itself enabled.
                creationExtrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Returns the component manager, creating it on first use.
     */
    public final ActivityComponentManager componentManager() {
        // Double-checked locking; volatile on the field makes the published manager visible to
        // other threads.
        if (componentManager == null) {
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Create a new component manager for this activity. This method is guaranteed to be called only
     * once.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Skips injection if it was already performed.
     */
    protected void injectOnce() {
        if (!injected) {
            // The flag is set before inject, so repeated context callbacks do not inject twice.
            injected = true;
            // Inject Activity
            ((LoginActivityInjector) generatedComponent()).inject(UnsafeCasts.<LoginActivity>unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, once the default creation extras are ready.
        attachCreationExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the application has no generated component, so release is skipped.
        if (creationExtrasHolder != null) {
            creationExtrasHolder.clear();
        }
    }
}
