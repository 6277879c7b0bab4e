/*
 * Gives an activity its Hilt-supplied fields and manages the component's saved-state holder. The
 * constructor registers a context-available listener that calls inject, which casts the lazily
 * built component to ClubCardDetailInjector and passes itself in as ClubCardDetailActivity, once
 * per instance. After super.onCreate, initLifecycleComponent fetches the SavedStateHandleHolder
 * from the same manager, and onDestroy clears that holder. ViewModels are created through Hilt's
 * activity factory.
 */
package com.vellarix.crfmobile.wallet.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class ClubCardHiltActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder lifecycleHandle;
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Registering here, in the constructor, puts the listener in place before onCreate, where the
     * androidx activity dispatches context-available callbacks.
     */
    ClubCardHiltActivityBase() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                ClubCardHiltActivityBase.this.inject();
            }
        });
    }

    private void initLifecycleComponent() {
        // Applications that are not GeneratedComponentManager get no handle, leaving lifecycleHandle null.
        if (getApplication() instanceof GeneratedComponentManager) {
            dagger.hilt.android.internal.managers.SavedStateHandleHolder handle = componentManager().getSavedStateHandleHolder();
            this.lifecycleHandle = handle;
            // Creation extras are handed over only when the holder reports itself invalid; a valid
            // holder keeps what it has.
            if (handle.isInvalid()) {
                this.lifecycleHandle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            // Double-checked locking: the volatile read skips the lock once a manager exists, and
            // the inner check stops racing threads from each creating one.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels that Hilt provides are built from the component,
        // while the given factory serves the others.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        // Later calls see the flag and do nothing, so fields are assigned once per instance.
        if (!this.injected) {
            this.injected = true;
            ((ClubCardDetailInjector) generatedComponent()).injectClubCardDetail((ClubCardDetailActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initLifecycleComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder activityComponentLifecycle = this.lifecycleHandle;
        // Stays null when onCreate fetched no holder, so there is nothing to clear.
        if (activityComponentLifecycle != null) {
            activityComponentLifecycle.clear();
        }
    }
}
