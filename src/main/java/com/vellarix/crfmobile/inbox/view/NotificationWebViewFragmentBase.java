/*
 * Hilt setup for the notification web view fragment, following the same pattern as the inbox
 * fragment base. Attaching wraps the host context, then injects the fragment once through a
 * fragment component built lazily under a lock. getContext, the layout inflater and the view-model
 * factory all go through Hilt, so inflated views and view models can reach injected bindings. The
 * deprecated Activity attach path first checks that any existing wrapper belongs to the activity
 * now attaching.
 */
package com.vellarix.crfmobile.inbox.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;

public abstract class  NotificationWebViewFragmentBase  extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager<Object>  {
    /**
     * volatile, so the double-checked lock in getComponentManager gives other threads a fully
     * built manager.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean parentContextValid;
    /**
     * Set before the injector call, so any later onAttach skips injection.
     */
    private boolean injected = false;

    /**
     * Created on first use only; parentContextValid records whether the first context passed
     * FragmentGetContextFix.isFragmentGetContextFixDisabled.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            parentContextValid = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void injectFragment() {
        if (!injected) {
            injected = true;
            ((NotificationWebViewFragmentInjector) generatedComponent()).injectNotificationWebViewFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // After detach, super.getContext is null; unless parentContextValid is true, null is
        // returned instead of the stale wrapper.
        if (super.getContext() == null && !parentContextValid) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models requested by this fragment can be built with
        // injected dependencies.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with a wrapped context lets views inflated for this fragment reach its
        // component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /** Returns the component manager for this. */
    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again inside the lock, so two threads that both passed the first check
                // create only one manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** Creates a new component manager. */
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        // getComponentManager calls this at most once per fragment.
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    @SuppressWarnings("deprecation") // Activity.onAttach is deprecated
    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;

        // Passes on the first attach, when no wrapper exists yet, or when the wrapper's activity
        // is the one now attaching; any other case fails.
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        ensureContextWrapper();
        injectFragment();
    }
}
