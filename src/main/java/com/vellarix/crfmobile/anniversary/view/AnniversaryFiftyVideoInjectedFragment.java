/*
 * Base fragment that connects Hilt injection to AnniversaryFiftyVideoFragment. On attach it builds
 * a context wrapper once, and injectOnce then casts the lazily created component to
 * AnniversaryFiftyVideoFragmentInjector and hands it this instance. getContext and
 * onGetLayoutInflater expose contexts wrapped by FragmentComponentManager, and the view-model
 * factory is wrapped the same way. The wrapper, the component manager and the injected flag are
 * each set once and never reset, so a later attach reuses them.
 */
package com.vellarix.crfmobile.anniversary.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class AnniversaryFiftyVideoInjectedFragment extends BaseFragment2 implements GeneratedComponentManagerHolder {

    private ContextWrapper contextWrapper;
    /**
     * Stays false until ensureContextWrapper first runs, so getContext returns null before the
     * first attach.
     */
    private boolean hasParentContext;
    /**
     * Volatile so the unlocked first null check in componentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager cachedComponentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before the injector is called, so injection is tried at most once, even if it throws.
     */
    private boolean injected = false;


    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper =  FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the same host context the wrapper was built from, and only on the first
            // call.
            hasParentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Gestor de componentes por defecto del fragment
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectOnce() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the generated component does not implement
            // AnniversaryFiftyVideoFragmentInjector.
            AnniversaryFiftyVideoFragmentInjector injector = (AnniversaryFiftyVideoFragmentInjector) generatedComponent();
            injector.injectAnniversaryFiftyVideoFragment((AnniversaryFiftyVideoFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no host context and the flag is unset; before attach
        // both hold, so the result is null.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // Both onAttach overloads can run for one attach; the null check in ensureContextWrapper
        // and the injected flag turn the second run into a no-op.
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a wrapper around itself, so inflated views get the Hilt wrapper
        // instead of the host's plain context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the unlocked check skips the lock once the manager exists, and
        // the locked check stops two threads from both creating one.
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The first attach passes because contextWrapper is null; a later attach to a different
        // activity fails, since the kept wrapper still points at the first one.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }
}
