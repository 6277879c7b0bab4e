/*
 * Provides a fragment with a dependency-injection component and injects it once on attach. Each
 * onAttach overload creates a context wrapper for this fragment and then calls inject, which gets
 * the component from a manager built lazily under a lock. The wrapper is what getContext returns
 * and what the cloned layout inflater uses, and the ViewModel factory wraps the inherited one.
 */
package com.vellarix.crfmobile.my_account.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment2;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class MyAccountFragmentBase extends BaseFragment2 implements GeneratedComponentManager<Object> {
    private ContextWrapper componentContext;

    private boolean contextAttached;

    /**
     * Volatile so that a thread skipping the lock in getComponentManager sees a fully constructed
     * manager.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Turned on before the injector call, so a repeated attach does not inject again.
     */
    private boolean injected = false;

    private void ensureContext() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // When true, getContext keeps returning the wrapper after the host context has gone.
            contextAttached = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach, super.getContext() is null and contextAttached is false, so
        // callers receive null.
        if (super.getContext() == null && !contextAttached) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    // Injects this fragment's dependencies only once.
    protected void inject() {
        if (!injected) {
            injected = true;
            // Requires the component to implement MyAccountFragmentInjector and this object to be
            // a MyAccountFragment; a mismatch throws ClassCastException.
            MyAccountFragmentInjector injector = (MyAccountFragmentInjector) generatedComponent();
            injector.inject(((MyAccountFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        // If both attach overloads run, the second one finds the wrapper already built and
        // injected already true, so it does nothing new.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this clone get a wrapper tied to this fragment instead of the
        // bare parent context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        // The repeated null check inside the lock keeps two threads from both creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }


    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }


    @CallSuper
    @Override
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Passes when there is no wrapper yet; fails when the existing wrapper's activity is not
        // the one now attaching.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        inject();
    }

}
