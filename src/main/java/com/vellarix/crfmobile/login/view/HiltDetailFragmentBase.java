package com.vellarix.crfmobile.login.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for PrivacyPolicyFragment that wraps its context and injects it once via
 * LoginPresenterInjector.
 */
public abstract class HiltDetailFragmentBase extends BaseLoginFragment implements GeneratedComponentManagerHolder {
    // Lock guarding the lazy creation of the component manager.
    private final Object componentLock = new Object();

    // Holds the component manager for managing the component's state.
    private volatile FragmentComponentManager componentManager;

    // Context wrapper around the fragment's base context, created on first use.
    private ContextWrapper contextWrapper;

    // When set, getContext() returns the wrapper even when the base context is gone.
    private boolean contextInjected;

    /**
     * Builds the wrapper only once; later calls keep the first wrapper even if the base context
     * changes.
     */
    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Create a new component manager for this component. This method is guaranteed to be called only
     * once.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Skips injection if it was already performed.
     */
    protected void injectOnce() {
        // The flag is set before inject runs, so a re-entrant or repeated attach never injects
        // twice.
        if (!injected) {
            injected = true;
            ((LoginPresenterInjector) generatedComponent()).inject(UnsafeCasts.<PrivacyPolicyFragment>unsafeCast(this));
        }
    }

    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null when detached unless detection marked the context as injected; otherwise
        // the wrapper is created or reused.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // The wrapper needs super.getContext(), so super.onAttach must run first.
        super.onAttach(context);
        initContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so views inflated here see the wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Returns the component manager, creating it on first use.
     */
    public final FragmentComponentManager componentManager() {
        // Double-checked locking; volatile on the field makes the published manager visible to
        // other threads.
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
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        // Both onAttach overloads can fire, so both paths lean on the null checks in
        // initContextWrapper and injectOnce.
        super.onAttach(activity);

        // The fragment must not be attached again to a different activity.
        Preconditions.checkState(contextWrapper == null ||
                        FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The check above runs before the wrapper is built, so it only fires on a second attach.
        initContextWrapper();
        injectOnce();
    }
}
