/*
 * Hilt-style base for ProductsFragment. It wraps the host context in a Hilt context wrapper,
 * lazily builds one FragmentComponentManager, and injects the fragment's fields once on attach.
 * getContext returns the wrapper instead of the raw context, and onGetLayoutInflater clones the
 * inflater over a wrapper, so views inflated here see the fragment's component. Both onAttach
 * overloads build the wrapper before injecting. The Activity overload also rejects a reattach to a
 * different activity.
 */
package com.vellarix.crfmobile.finder.view;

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

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ProductsFragmentBase extends BaseFragment2 implements GeneratedComponentManager<Object> {
    /**
     * The ContextWrapper for injected fragments.
     */
    private ContextWrapper contextWrapper;
    /**
     * Result of the Hilt get-context-fix flag check; when true, getContext keeps returning the
     * wrapper even after super.getContext() is null.
     */
    private boolean contextInjected;
    private volatile FragmentComponentManager component;
    private final Object componentLock = new Object();
    /**
     * Keeps injectFragment to one run, since both onAttach overloads call it.
     */
    private boolean injected = false;

    private void initContextWrapper() {
        if (contextWrapper == null) {
            // Built only once per instance; later attaches reuse the first wrapper, which is why
            // onAttach(Activity) checks that the activity matches.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void injectFragment() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the generated component is not a
            // ProductsFragmentInjector.
            ProductsFragmentInjector fragmentInjector = ((ProductsFragmentInjector) generatedComponent());
            ProductsFragment thisElement = UnsafeCasts.unsafeCast(this);

            fragmentInjector.injectProductsFragment(thisElement);
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponent().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Example: detached with contextInjected false returns null; detached with contextInjected
        // true falls through and returns the earlier wrapper.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }

        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);

        initContextWrapper();
        // The wrapper is created before injection so the fragment's context is in place when the
        // component is used.
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater defaultInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a wrapper around the default inflater, so inflated views
        // resolve against this fragment.
        return defaultInflater.cloneInContext(FragmentComponentManager.createContextWrapper(defaultInflater, this));
    }

    public final FragmentComponentManager getComponent() {
        // The outer check skips the lock once the manager exists; the inner check keeps creation
        // to one instance.
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    protected FragmentComponentManager createComponent() {
        return new FragmentComponentManager(this);
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Passes when no wrapper exists yet or the wrapper's activity is this one; otherwise it
        // fails with the message below.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained."
        );

        initContextWrapper();
        injectFragment();
    }
}
