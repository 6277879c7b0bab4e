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

import qx.f;

import tx.c;
import tx.d;
import tx.e;

/**
 * Fragment base that wraps its context, clones its inflater onto that wrapper and injects the
 * AnniversaryFiftyVideoFragment subclass once, on attach.
 */
public abstract class AnniversaryFiftyVideoInjectedFragment extends BaseFragment2 implements c {

    private ContextWrapper contextWrapper;
    private boolean hasParentContext;
    private volatile f cachedComponentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;


    private void ensureContextWrapper() {
        // The wrapper is built once, from the first non-wrapped context. hasParentContext is only
        // set here, so it reads false until then.
        if (contextWrapper == null) {
            contextWrapper =  f.b(super.getContext(), this);
            hasParentContext = mx.a_2.a(super.getContext());
        }
    }

    // Gestor de componentes por defecto del fragment
    protected f createComponentManager() {
        return new f(this);
    }

    protected void injectOnce() {
        if (!injected) {
            injected = true;
            AnniversaryFiftyVideoFragmentInjector injector = (AnniversaryFiftyVideoFragmentInjector) Sb();
            injector.injectAnniversaryFiftyVideoFragment((AnniversaryFiftyVideoFragment) e.a(this));
        }
    }

    @Override
    public final Object Sb() {
        return componentManager().Sb();
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no host context and no parent context was recorded;
        // otherwise it always returns the wrapper.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Super's factory is passed in so the returned wrapper can build on it.
        return px.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // Both onAttach overloads call injectOnce; the injected flag keeps injection to a single
        // run.
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone makes views inflated by this fragment see the wrapped context instead of the
        // raw one.
        return inflater.cloneInContext(f.c(inflater, this));
    }

    public final f componentManager() {
        // Double-checked locking makes createComponentManager run at most once.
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
        // This check runs before ensureContextWrapper, so it compares the new activity with a
        // wrapper left from an earlier attach. It passes on the first attach.
        d.c(
                contextWrapper == null
                        || f.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }
}
