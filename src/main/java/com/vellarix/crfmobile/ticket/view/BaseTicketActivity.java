/*
 * Supplies TicketActivity's injection through a lazily created ActivityComponentManager. The
 * constructor registers a context-available listener that injects once via TicketActivityInjector.
 * onCreate takes the manager's saved-state handle holder and fills in default creation extras when
 * it is invalid, and onDestroy clears that holder.
 */
package com.vellarix.crfmobile.ticket.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseTicketActivity extends BaseActivity
        implements GeneratedComponentManager<Object> {

    /**
     * Lock used solely inside getComponentManager.
     */
    private final Object componentLock = new Object();

    /**
     * Volatile so a manager published under the lock is visible to the unlocked read.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder lifecycleHandle;

    /**
     * True after the first injectActivityOnce call, whether or not that injection succeeded.
     */
    private boolean injected = false;

    /**
     * Package-private constructor; adding the listener here puts it in place before context
     * availability is dispatched during creation.
     */
    BaseTicketActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseTicketActivity.this.injectActivityOnce();
            }
        });
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    private void injectIfNeeded() {
        // Only GeneratedComponentManager applications receive a lifecycle handle; otherwise it remains null.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            lifecycleHandle = getComponentManager().getSavedStateHandleHolder();
            if (lifecycleHandle.isInvalid()) {
                // Only invalid holders are given this activity's default creation extras.
                lifecycleHandle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no holder was fetched, so there is nothing to clear.
        if (lifecycleHandle != null) {
            lifecycleHandle.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked locking keeps the common path lock-free and still prevents two managers
        // under a race.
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

        // Hilt's factory is layered over the superclass default factory, which it uses as its
        // delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());

    }

    /**
     * Hook called at most once per activity, from getComponentManager.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void injectActivityOnce() {
        if (!injected) {
            // Setting the flag first prevents a second injection even if this one throws; the
            // casts require a TicketActivityInjector component and a TicketActivity instance.
            injected = true;
            ((TicketActivityInjector) generatedComponent()).injectActivity(
                    (TicketActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
