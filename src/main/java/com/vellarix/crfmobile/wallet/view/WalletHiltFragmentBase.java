/*
 * Gives a fragment its Hilt-supplied fields and a context tied to its component. The first attach
 * wraps the host context and runs inject, which casts the fragment component to
 * PaymentCardFieldInjectorB and passes itself in as WalletRemoveCardFragment. getContext returns
 * that wrapper, and onGetLayoutInflater clones the inflater around a fresh wrapper, so views and
 * code reaching the context can resolve this component. ViewModels come from Hilt's fragment
 * factory, and a lazily built manager backs generatedComponent.
 */
package com.vellarix.crfmobile.wallet.view;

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
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class WalletHiltFragmentBase extends BaseFragment2 implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * Set from FragmentGetContextFix at wrap time: true keeps getContext returning the wrapper
     * after the host context is gone, and false makes it return null then.
     */
    private boolean contextInjected;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void ensureContextWrapper() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void inject() {
        // Both attach overloads reach this method, and the flag keeps injection to the first call.
        if (!this.injected) {
            this.injected = true;
            ((PaymentCardFieldInjectorB) generatedComponent()).injectPresenter((WalletRemoveCardFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Until the first attach, the flag is false and the host context is null, so null is
        // returned and no wrapper is built around null.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            // After a manager is stored, callers return without locking; inside the lock, the null
            // check is repeated so that threads which raced here create at most one manager.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A fragment that keeps its wrapper and is then attached to a different activity fails
        // this check, because the wrapper would otherwise still point at the first activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
