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

/**
 * Same wrapping and single injection as InboxFragmentBase, for NotificationWebViewFragment.
 */
public abstract class  NotificationWebViewFragmentBase  extends BaseFragment implements tx.c  {
    private volatile qx.f componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean parentContextValid;
    private boolean injected = false;

    /**
     * Created on first use only; parentContextValid records whether the first context passed
     * mx.a_2.a.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = qx.f.b(super.getContext(), this);
            parentContextValid = mx.a_2.a(super.getContext());
        }
    }

    protected void injectFragment() {
        if (!injected) {
            injected = true;
            ((NotificationWebViewFragmentInjector) Sb()).injectNotificationWebViewFragment(tx.e.a(this));
        }
    }

    @Override
    public final Object Sb() {
        return getComponentManager().Sb();
    }

    /**
     * Null only before a first attach with a valid context; afterwards the cached wrapper is
     * always returned.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && !parentContextValid) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    /**
     * Wraps the default factory so view models can receive injected dependencies.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return px.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        ensureContextWrapper();
        // Guarded by the injected flag, so attaching through both onAttach overloads injects only
        // once.
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(qx.f.c(inflater, this));
    }

    /** Returns the component manager for this. */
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

    /** Creates a new component manager. */
    protected qx.f createComponentManager() {
        return new qx.f(this);
    }

    @SuppressWarnings("deprecation") // Activity.onAttach is deprecated
    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;

        // The wrapper keeps the first activity, so attaching to another activity is rejected.
        tx.d.c(
                wrapper == null || qx.f.d(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        ensureContextWrapper();
        injectFragment();
    }
}
