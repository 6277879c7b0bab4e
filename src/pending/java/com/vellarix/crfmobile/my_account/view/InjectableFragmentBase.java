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
import tx.c;

/**
 * Lazily builds a component manager and injects the SecuritySettingsFragment subclass once on
 * first attach.
 */
public abstract class InjectableFragmentBase extends BaseFragment2 implements c {
    private ContextWrapper componentContext;

    private boolean contextAttached;

    private volatile qx.f componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * Builds the wrapped context only once; later calls keep the first wrapper even if the base
     * context changes.
     */
    private void ensureContext() {
        if (componentContext == null) {
            componentContext = qx.f.b(super.getContext(), this);
            contextAttached = mx.a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach, returns null rather than building a wrapper around a null context.
        if (super.getContext() == null && !contextAttached) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    // Injects this fragment's dependencies only once.
    protected void inject() {
        // The flag is set before injecting, so a re-entrant or second attach call does not inject
        // twice.
        if (!injected) {
            injected = true;
            DetailFragmentInjector injector = (DetailFragmentInjector) Sb();
            // The cast fails unless this instance is a SecuritySettingsFragment.
            injector.inject(((SecuritySettingsFragment) tx.e.a(this)));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the component-aware context instead of the plain activity one.
        return inflater.cloneInContext(qx.f.c(inflater, this));
    }

    @Override
    public final Object Sb() {
        return getComponentManager().Sb();
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return px.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking; the volatile field makes the published manager visible to other
     * threads.
     */
    public final qx.f getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }


    protected qx.f createComponentManager() {
        return new qx.f(this);
    }


    @CallSuper
    @Override
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Fails when the fragment is re-attached to a different activity than the one its context
        // wraps.
        tx.d.c(wrapper == null || qx.f.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        inject();
    }

}
