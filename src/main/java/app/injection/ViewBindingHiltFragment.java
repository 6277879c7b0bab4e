/*
 * Generic view-binding fragment base, for binding type T, that plugs Hilt injection into an
 * OtpFragment. The FragmentComponentManager is created on first use and cached, and onAttach
 * builds a wrapped context before inject() hands the instance to the component through
 * OtpFragmentInjector. From then on getContext() returns that wrapper, and onGetLayoutInflater()
 * clones the inflater into a freshly wrapped context so that inflated views see it too. ViewModel
 * creation is routed through Hilt's DefaultViewModelFactories, which wrap the superclass factory.
 */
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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class ViewBindingHiltFragment<T extends ViewBinding> extends BindingFragment<T> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Read without the lock on the fast path; volatile makes a manager written inside the lock
     * visible to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private ContextWrapper contextWrapper;
    /**
     * True only once initContextWrapper has run with the flag set; it then keeps getContext()
     * returning the cached wrapper after detach.
     */
    private boolean contextChecked;
    private final Object componentLock = new Object();
    /**
     * Makes injection happen once per instance, because both onAttach overloads reach inject().
     */
    private boolean injected = false;

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void inject() {
        if (!this.injected) {
            // Marking injected first means a nested inject() call does nothing; the cast holds
            // only if this object is actually an OtpFragment.
            this.injected = true;
            ((OtpFragmentInjector) generatedComponent()).inject((OtpFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Null is returned only when the fragment has no base context and contextChecked is false;
        // otherwise the result is the lazily built wrapper.
        if (super.getContext() == null && !this.contextChecked) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed to DefaultViewModelFactories.getFragmentFactory, which returns the factory this fragment hands
        // out.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned in a context from FragmentComponentManager.createContextWrapper, so views inflated here see the wrapped
        // context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            // Locking only while the manager is still null keeps the common path free of
            // synchronization.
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

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // An existing wrapper tied to a different activity makes this check fail, so one instance
        // cannot be reattached to a new activity.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
