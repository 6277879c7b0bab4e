/*
 * This base fragment injects its dependencies through a lazily created FragmentComponentManager
 * and exposes a wrapped context. Both onAttach overloads call super first, then build the context
 * wrapper once and call inject. The injected flag means only the first attach notifies the
 * component through onFragmentReady. getContext returns the wrapper, and onGetLayoutInflater
 * clones the inflater around a new wrapper, so inflated views see the wrapped context.
 */
package com.evverel.sfc;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.binding.BindingFragment;

public abstract class SfcBaseFragment<T extends ViewBinding> extends BindingFragment<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * This is created once, on the first ensureContextWrapper call after a host context exists,
     * and reused afterwards.
     */
    private ContextWrapper contextWrapper;
    // When set, getContext() returns the wrapper even while the host context is gone
    private boolean hiltContextAvailable;

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is computed only once, together with the wrapper, from the host context at
            // that moment.
            hiltContextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void inject() {
        // The two onAttach overloads both reach this method, and the flag limits the
        // onFragmentReady call to the first one; a component that is not a WebViewFragmentListener
        // makes the cast throw ClassCastException.
        if (!injected) {
            injected = true;
            ((WebViewFragmentListener) generatedComponent()).onFragmentReady(
                    (SfcWebViewFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before any attach, the host context is null and the flag is still false, so this returns
        // null and no wrapper is built around a null base.
        if (super.getContext() == null && !hiltContextAvailable) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built after super.onAttach, because it reads super.getContext(), which
        // must already be set.
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a fresh wrapper around the superclass inflater, so views inflated by
        // this fragment resolve against the wrapped context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Lock object for ensuring thread safety with respect to the component manager.
     */
    private final Object componentManagerLock = new Object();

    /**
     * This is the component manager for this Fragment.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    /**
     * Creates a {@link qx.f} that returns the component specific to this
     * Fragment. Subclasses may override.
     */
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        // This uses double-checked locking on the volatile field, so createComponentManager runs
        // at most once even under concurrent calls.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * A flag for whether the Fragment is injected.
     */
    private boolean injected = false;

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // On the first attach the wrapper is null, so the check passes; on a later attach it
        // throws if the wrapper's activity differs from the new one.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");

        ensureContextWrapper();
        inject();
    }
}
