/*
 * Connects an activity on BaseActivity to Hilt with its own component, single injection and
 * Hilt-aware ViewModel factory. On context availability, the listener registered in the
 * constructor gets the component from the lazily built ActivityComponentManager and injects the
 * instance as a PaymentCardDetailActivity via PaymentCardDetailInjector. onCreate then hands the
 * default ViewModel creation extras to the manager's SavedStateHandleHolder, and onDestroy clears
 * the holder. Every step reads the same manager, created at most once per instance.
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
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BaseWalletActivityC extends BaseActivity implements GeneratedComponentManager<Object> {

    // Created lazily under componentManagerLock; volatile for double-checked locking.
    private volatile ActivityComponentManager activityComponentManager;
    /**
     * Filled in by onCreate only when the application is a GeneratedComponentManager; otherwise
     * null, as onDestroy expects.
     */
    private SavedStateHandleHolder viewModelComponentHolder;

    // Lock guarding activityComponentManager.
    private final Object componentManagerLock = new Object();

    // Whether the inject method has be called or not.
    private boolean injected = false;

    BaseWalletActivityC() {
        // Registering during construction guarantees the listener sees the moment the context
        // becomes available.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        // Runs at the start of ComponentActivity's onCreate, so the presenter is
                        // in place before subclass onCreate code.
                        injectOnContextAvailable();
                    }
                });
    }

    private void initViewModelExtras() {
        // No holder is fetched for an application of another type.
        if (getApplication() instanceof GeneratedComponentManager) {
            viewModelComponentHolder = activityComponentManager().getSavedStateHandleHolder();
            // A holder that reports itself invalid gets the default creation extras; a valid one
            // keeps its own.
            if (viewModelComponentHolder.isInvalid()) {
                viewModelComponentHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        // The first call here also creates the manager through activityComponentManager().
        return activityComponentManager().generatedComponent();
    }

    public final ActivityComponentManager activityComponentManager() {
        // Avoids locking on every call once the manager exists.
        if (activityComponentManager == null) {
            synchronized (componentManagerLock) {
                // The repeated check under the lock prevents two managers from being built by
                // racing threads.
                if (activityComponentManager == null) {
                    activityComponentManager = createActivityComponentManager();
                }
            }
        }
        return activityComponentManager;
    }

    /**
     * Subclasses may replace the manager here; it runs once per instance.
     */
    protected ActivityComponentManager createActivityComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectOnContextAvailable() {
        // Only the first context callback injects; repeats are ignored.
        if (!injected) {
            // The component must implement PaymentCardDetailInjector and the instance must be a
            // PaymentCardDetailActivity, or the casts throw ClassCastException.
            injected = true;
            ((PaymentCardDetailInjector) generatedComponent())
                    .injectPaymentCardDetail((PaymentCardDetailActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory handles ViewModels that Hilt does not create.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Follows super.onCreate, so injection has already taken place when the holder is
        // prepared.
        initViewModelExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped when onCreate left the holder null.
        if (viewModelComponentHolder != null) {
            viewModelComponentHolder.clear();
        }
    }
}
