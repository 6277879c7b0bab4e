/*
 * Wires dependency injection into CheckoutShippingFragment. Attaching wraps the host context,
 * lazily creates a FragmentComponentManager, and passes this instance to the
 * ShippingFragmentInjector from that manager's component. getContext and onGetLayoutInflater
 * return wrappers bound to this fragment, and the view model factory is routed through
 * DefaultViewModelFactories. Each instance keeps one wrapped context, one manager built under a
 * lock, and a flag so injection runs once. Both onAttach overloads need super calls, and an attach
 * to a different activity fails a state check.
 */
package app.checkout.shipping;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment2;

import com.vellarix.crfmobile.checkout.view.shipping.CheckoutShippingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base that injects {@link CheckoutShippingFragment} once it is attached.
 */
public abstract class ShippingFragmentBase extends BaseFragment2
        implements GeneratedComponentManager<Object> {

    /**
     * Null before the first attach, then the one wrapper used from then on.
     */
    private ContextWrapper componentContext;

    /**
     * Set when the wrapper is built; lets getContext return it while detached.
     */
    private boolean contextInjected;

    /**
     * Volatile so the lock-free read in getComponentManager sees a manager published by another
     * thread.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Stops both onAttach overloads from injecting twice.
     */
    private boolean injected = false;

    private void ensureComponentContext() {
        if (componentContext == null) {
            // Reads the host through super.getContext(), because the overridden getContext would
            // re-enter this method.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Throws ClassCastException if the component does not implement ShippingFragmentInjector, and
     * the unchecked cast of this is valid only for a CheckoutShippingFragment.
     */
    protected void injectFragment() {
        if (!injected) {
            // Set before the call, so if injection throws, it is not attempted again.
            injected = true;
            ((ShippingFragmentInjector) generatedComponent())
                    .injectShippingFragment(UnsafeCasts.<CheckoutShippingFragment>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // A detached fragment has no context unless the fix is disabled.
        if (super.getContext() == null && !contextInjected) {
            // Before the first attach contextInjected is false, so this branch returns null then
            // too.
            return null;
        }
        // A null host context passes the check only with contextInjected true, which is set only
        // once the wrapper exists, so null is never wrapped.
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // Runs before the wrapper is built so that super.getContext() already returns the host.
        super.onAttach(context);
        ensureComponentContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Only the clone receives the fragment-bound context; the inflater from super is
        // unchanged.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Lazily creates the component manager, once.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The check inside the lock keeps racing threads from creating two managers.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Called once per instance, while componentLock is held, and subclasses may override it.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before the wrapper is ensured, so a first attach sees null and passes.
        ContextWrapper wrappedContext = componentContext;
        // Throws IllegalStateException when a wrapper from an earlier attach points to an activity
        // other than the one now attaching.
        Preconditions.checkState(
                (wrappedContext == null)
                        || (FragmentComponentManager.findActivity(wrappedContext) == activity),
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // A repeat attach to the same activity finds both steps already done.
        ensureComponentContext();
        injectFragment();
    }
}
