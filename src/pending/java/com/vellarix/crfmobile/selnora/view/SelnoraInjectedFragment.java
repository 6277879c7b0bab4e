package com.vellarix.crfmobile.selnora.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseBottomSheetDialog;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base for a bottom sheet dialog that is injected through its component once it first attaches;
 * the subclass must be a GivedAcceptedSelnoraDialog or the cast in injectIfNeeded fails.
 */
public abstract class SelnoraInjectedFragment extends BaseBottomSheetDialog implements
        GeneratedComponentManagerHolder {

    // Context wrapper returned by getContext().
    private ContextWrapper contextWrapper;

    /** Whether the getContext() fix is enabled for the parent context. */
    private boolean contextAvailable;

    // Lazily created by componentManager().
    private volatile FragmentComponentManager cachedComponentManager;

    // The lock for lazily initializing the componentManager.
    private final Object componentLock = new Object();

    // Used to track if this fragment was injected.
    private boolean injected = false;

    private void ensureContext() {
        if (contextWrapper == null) {
            // The wrapper is built only once, so later calls keep the context captured at first
            // attach.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read alongside the wrapper, so contextAvailable is false until the first
            // ensureContext call.
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /** Returns the component managed by the {@link FragmentComponentManager}. */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /** Returns the {@link FragmentComponentManager}. */
    public final FragmentComponentManager componentManager() {
        // Lazy singleton implementation.
        if (cachedComponentManager == null) {
            // Double-checked locking; the volatile field makes sure other threads only ever see a
            // fully built manager.
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    /** Creates the {@link FragmentComponentManager}. */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /** Injects the fragment if not already injected. */
    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before inject runs, so a second attach callback, or a re-entrant
            // call from inside inject, never injects twice.
            injected = true;
            ((SelnoraScreenInjector) generatedComponent()).inject(
                    UnsafeCasts.<GivedAcceptedSelnoraDialog>unsafeCast(
                            this));
        }
    }

    @Override
    public Context getContext() {
        // Null only when the fragment is detached and the flag was not enabled; otherwise the
        // cached wrapper is returned even after detach.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models can get their dependencies from the component.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper must exist before injection, because injected members may ask for
        // getContext().
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a wrapper so that views inflated by this fragment see its
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A retained fragment re-attached to a new activity would keep a wrapper of the old one,
        // so this fails fast instead.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        injectIfNeeded();
    }
}
