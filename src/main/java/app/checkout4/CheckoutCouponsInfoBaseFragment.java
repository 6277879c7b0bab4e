/*
 * Gives a coupons-info fragment its Hilt wiring: on attach it wraps the host context, then injects
 * the concrete CheckoutSummaryCouponsInfoFragment through CheckoutCouponsInfoComponent. Both
 * onAttach overloads run ensureComponentContext and then injectOnce, and the injected flag makes
 * the second run a no-op. getContext and onGetLayoutInflater hand out wrapped contexts, and
 * getComponentManager creates the manager once, under a lock, on first use.
 */
package app.checkout4;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.vellarix.crfmobile.checkout.view.cart.CheckoutSummaryCouponsInfoFragment;

import app.base.BaseFragment2;

// Fragment base that sets up its component context and injects the subclass once attached
public abstract class CheckoutCouponsInfoBaseFragment extends BaseFragment2
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    private boolean componentContextReady;
    /**
     * volatile so a thread that skips the lock in getComponentManager still sees a fully built
     * manager.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Never reset, so re-attaching does not inject a second time.
     */
    private boolean injected = false;

    /**
     * Only the first call builds the wrapper, from the superclass context of that moment, and
     * records the fix flag from the same context.
     */
    private void ensureComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            componentContextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /** Inject dependencies once the base artifacts are ready. */
    protected void injectOnce() {
        // Both casts below must hold: the component must implement CheckoutCouponsInfoComponent
        // and this object must be a CheckoutSummaryCouponsInfoFragment, or ClassCastException is
        // thrown.
        if (!injected) {
            // Set before injecting, so an exception during injection is not followed by a retry.
            injected = true;
            ((CheckoutCouponsInfoComponent) generatedComponent()).injectCouponsInfoFragment((CheckoutSummaryCouponsInfoFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach, or after detach with the fix flag false, the superclass context is null
        // and null is returned; with the flag true the cached wrapper is returned instead.
        if (super.getContext() == null && !this.componentContextReady) {
            return null;
        } else {
            this.ensureComponentContext();
            return this.contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The Hilt factory wraps the superclass factory, which it keeps as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // androidx Fragment's onAttach(Context) forwards to onAttach(Activity) when the host has
        // an activity, so the next two lines usually do nothing new.
        super.onAttach(context);
        this.ensureComponentContext();
        this.injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a wrapper so inflated views resolve through this fragment's
        // component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        // The outer null check avoids locking after creation; the inner one keeps two racing
        // threads from both creating a manager.
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        // Overridable hook; getComponentManager calls it at most once per instance.
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = this.contextWrapper;
        // Throws IllegalStateException if the wrapper from an earlier attach points to a different
        // activity; a first attach passes because the wrapper is still null.
        dagger.hilt.internal.Preconditions.checkState(wrappedContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        this.injectOnce();
    }
}
