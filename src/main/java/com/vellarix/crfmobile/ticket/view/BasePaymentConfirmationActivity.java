/*
 * Injects PaymentConfirmationActivity on top of BaseActivity through a lazily built
 * ActivityComponentManager. A listener set up in the constructor injects once when a context
 * appears. onCreate fetches the saved-state handle holder and onDestroy clears it. The component
 * must implement PaymentConfirmationInjector for the cast in injectActivityOnce to succeed.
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

public abstract class BasePaymentConfirmationActivity extends BaseActivity
        implements GeneratedComponentManager<Object> {

    /**
     * Private lock object guarding only the manager's lazy creation.
     */
    private final Object componentLock = new Object();

    /**
     * Volatile because it is read outside the lock in getComponentManager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder lifecycleHandle;

    /**
     * One-shot flag for injectActivityOnce.
     */
    private boolean injected = false;

    BasePaymentConfirmationActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BasePaymentConfirmationActivity.this.injectActivityOnce();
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
        // Applications not implementing GeneratedComponentManager get no handle, leaving lifecycleHandle null for
        // onDestroy.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            lifecycleHandle = getComponentManager().getSavedStateHandleHolder();
            // A valid holder is left untouched; an invalid one gets this activity's default
            // creation extras.
            if (lifecycleHandle.isInvalid()) {
                lifecycleHandle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips the release when injectIfNeeded never obtained a holder.
        if (lifecycleHandle != null) {
            lifecycleHandle.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // The first check without the lock is the fast path; the second, under componentLock,
        // ensures only one manager is created.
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

        // Routes default ViewModel creation through Hilt, keeping the superclass factory as the
        // delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());

    }

    /**
     * Override point for the manager; getComponentManager invokes it at most once per instance.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void injectActivityOnce() {
        if (!injected) {
            // Marking before the call means an injection that throws is never attempted again. The
            // casts throw ClassCastException if the component lacks PaymentConfirmationInjector or
            // this is not a PaymentConfirmationActivity.
            injected = true;
            ((PaymentConfirmationInjector) generatedComponent()).injectActivity(
                    (PaymentConfirmationActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
