package com.vellarix.crfmobile.ticket.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import tx.c;
import tx.e;

/**
 * Base for the ticket screen: one lazily built component manager, a single injection when the
 * context is available, and a wrapped ViewModel factory.
 */
public abstract class BaseTicketActivity extends BaseActivity
        implements c {

    private final Object componentLock = new Object();

    /**
     * Volatile so the unsynchronized first read in getComponentManager sees a complete object.
     */
    private volatile qx.a_2 componentManager;
    private qx.g lifecycleHandle;

    private boolean injected = false;

    BaseTicketActivity() {
        // Hooks injection to context availability so fields are set before onCreate continues.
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
        // Only tx.b_2 applications receive a lifecycle handle; otherwise it remains null.
        if (getApplication() instanceof tx.b_2) {
            lifecycleHandle = getComponentManager().b();
            if (lifecycleHandle.b()) {
                lifecycleHandle.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lifecycleHandle != null) {
            // Skipped when no handle was obtained in onCreate.
            lifecycleHandle.a();
        }
    }

    @Override
    public final Object Sb() {
        return getComponentManager().Sb();
    }

    public final qx.a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Second check inside the lock prevents a duplicate manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        return px.a_2.a(this, super.getDefaultViewModelProviderFactory());

    }

    protected qx.a_2 createComponentManager() {
        return new qx.a_2(this);
    }

    protected void injectActivityOnce() {
        // At most one injection; the flag is set before calling the injector.
        if (!injected) {
            injected = true;
            ((TicketActivityInjector) Sb()).injectActivity(
                    (TicketActivity) e.a(this));
        }
    }
}
