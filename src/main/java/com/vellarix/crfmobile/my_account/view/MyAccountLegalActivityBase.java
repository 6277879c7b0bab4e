/*
 * Gives an activity a dependency-injection component and injects it once. The constructor
 * registers a context-available listener that calls injectActivity, which gets the component from
 * a manager created lazily under a lock and passes it this activity as a MyAccountLegalActivity.
 * onCreate then links the manager's saved-state holder, and onDestroy clears it.
 */
package com.vellarix.crfmobile.my_account.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class MyAccountLegalActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager;

    private final Object componentLock = new Object();

    /**
     * Stays null when the application is not a GeneratedComponentManager; onDestroy checks for
     * that case.
     */
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder retainedManager;

    /**
     * Set before the injector runs, so a second context-available callback does nothing.
     */
    private boolean injected = false;

    MyAccountLegalActivityBase() {
        super();
        // Registered in the constructor, before any context exists, so injection runs as soon as
        // the activity's context becomes available.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    private void initRetainedManager() {
        // Skips holder setup when the application has no component, leaving retainedManager null.
        if (!(getApplication() instanceof GeneratedComponentManager)) {
            return;
        }
        retainedManager = getActivityComponentManager().getSavedStateHandleHolder();
        // Only an invalid holder receives the default ViewModel creation extras; a valid holder
        // keeps the extras it already has.
        if (retainedManager.isInvalid()) {
            retainedManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getActivityComponentManager() {
        if (activityComponentManager == null) {
            synchronized (componentLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = createActivityComponentManager();
                }
            }
        }
        return activityComponentManager;
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }


    protected dagger.hilt.android.internal.managers.ActivityComponentManager createActivityComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }


    // Injects this activity's dependencies only once.
    protected void injectActivity() {
        if (!injected) {
            // The component must implement MyAccountLegalActivityInjector and this object must be
            // a MyAccountLegalActivity, or the casts on the next line throw ClassCastException.
            injected = true;
            ((MyAccountLegalActivityInjector) generatedComponent()).inject(((MyAccountLegalActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
        }
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRetainedManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (retainedManager != null) {
            // Runs only if onCreate set up the holder.
            retainedManager.clear();
        }
    }

}
