/*
 * Sets up dependency injection for a fragment through a FragmentComponentManager that is created
 * lazily and shared by every caller. On attach, the host context is wrapped once and the fragment
 * is injected once, through the component cast to RewardFragmentInjector. getContext and the
 * layout inflater both hand out that wrapped context, so views and lookups reach the component.
 * The ViewModel factory is also routed through the Hilt default factories.
 */
package com.vellarix.crfmobile.points_cards.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment2;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base class that sets up Hilt injection for {@link RewardFragment}.
 */
public abstract class HiltFragmentBase extends BaseFragment2 implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Volatile so that another thread in the double-checked lock sees a fully built manager rather
     * than a partly set reference.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    /**
     * Built once by ensureComponentContext and reused for all later getContext calls and
     * injections.
     */
    private ContextWrapper componentContext;
    /**
     * When set, getContext skips the detached-fragment null check below.
     */
    private boolean disableGetContext;
    /**
     * Guards inject so that it does its work only on the first attach.
     */
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Creates the component manager for this fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Check if the activity is associated with the component manager.
        ContextWrapper wrapper = componentContext;
        // Throws IllegalStateException when an existing wrapper belongs to a different activity,
        // because the fragment would keep handing out the old activity's context.
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Clones the inflater around the wrapped context so views inflated by this fragment see
        // the component as well.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // A detached fragment reports null here, as the platform does, unless the context fix flag
        // is disabled.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }


    /**
     * Lazily creates the component manager, guarded by double-checked locking.
     */
    public final FragmentComponentManager getComponentManager() {
        // The first check skips locking once the manager exists, and the second check inside the
        // lock stops two threads from both creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Injects Fragment.
     */
    protected void inject() {
        // The flag is set before injecting, so a repeated attach never injects twice.
        if (!injected) {
            injected = true;
            ((RewardFragmentInjector) generatedComponent())
                    .injectRewardFragment((RewardFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(
                    super.getContext(), this);
            // Read together with the wrapper's creation, so the flag reflects the context at first
            // attach.
            disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
