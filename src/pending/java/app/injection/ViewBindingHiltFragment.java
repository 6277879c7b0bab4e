package app.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.evverel.sfc.feature.login.otp.OtpFragment;

import app.binding.BindingFragment;

import qx.f;

/**
 * Base fragment that injects an OtpFragment once on attach and hands out a context and inflater
 * wrapped by the component manager.
 */
public abstract class ViewBindingHiltFragment<T extends ViewBinding> extends BindingFragment<T> implements tx.c {
    private volatile f componentManager;
    private ContextWrapper contextWrapper;
    private boolean contextChecked;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void initContextWrapper() {
        // The wrapper is built once from the first attached context; later calls keep it even if
        // the base context changes.
        if (this.contextWrapper == null) {
            this.contextWrapper = f.b(super.getContext(), this);
            this.contextChecked = mx.a_2.a(super.getContext());
        }
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before injection so a second onAttach call never injects the same
            // instance again.
            this.injected = true;
            ((OtpFragmentInjector) Sb()).inject((OtpFragment) tx.e.a(this));
        }
    }

    @Override // tx.c
    public final Object Sb() {
        return componentManager().Sb();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Before attach the base context is null; null is returned unless contextChecked was set
        // when the wrapper was built.
        if (super.getContext() == null && !this.contextChecked) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed to px.a_2.b, which returns the factory this fragment hands
        // out.
        return px.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper must exist before inject, because injection reaches the component through
        // componentManager.
        initContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned in a context from f.c, so views inflated here see the wrapped
        // context.
        return onGetLayoutInflater.cloneInContext(f.c(onGetLayoutInflater, this));
    }

    public final f componentManager() {
        if (this.componentManager == null) {
            // Double-checked locking: the volatile field plus the lock ensure at most one manager
            // is created across threads.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected f createComponentManager() {
        return new f(this);
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails if a second attach brings an activity other than the one the existing wrapper was
        // built for.
        tx.d.c(contextWrapper == null || f.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
