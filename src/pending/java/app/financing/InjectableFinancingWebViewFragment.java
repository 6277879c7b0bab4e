/*
 * Base fragment that hooks a FinancingWebViewFragment into Hilt. Attaching wraps the host context
 * in a Hilt context wrapper and, on the first call only, casts the generated component to
 * FinancingWebViewEntryPoint and hands this fragment over. The component manager is built lazily
 * and once, and getContext, inflation and the default ViewModel factory are all routed through
 * Hilt.
 */
package app.financing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.evverel.sfc.feature.financing.FinancingWebViewFragment;

import app.binding.BindingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class InjectableFinancingWebViewFragment<T extends ViewBinding> extends BindingFragment<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Lock object that serialises the one-time creation of componentManager.
     */
    private final Object componentLock = new Object();

    private volatile FragmentComponentManager componentManager;

    private ContextWrapper contextWrapper;

    /**
     * Holds the FragmentGetContextFix flag read with the first wrapper; when true, getContext
     * keeps returning the wrapper even when the base context is null.
     */
    private boolean isHiltContext;

    /**
     * Flipped before the entry point runs, so a second onAttach call does not inject again.
     */
    private boolean injected = false;

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Because the wrapper is created only once, reattaching a retained fragment to another
        // activity would leave it wrapping the old one; this check stops that early.
        dagger.hilt.internal.Preconditions.checkState(
                this.contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        ensureContextWrapper();
        injectIfNeeded();
    }

    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((FinancingWebViewEntryPoint) generatedComponent())
                    .onFinancingWebViewInjected(
                            (FinancingWebViewFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflater clone carries a Hilt wrapper, letting views inflated for this fragment reach
        // its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // With no base context and the flag unset this returns null; otherwise the wrapper is
        // created on demand and returned.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        // Skipping the lock once the manager exists keeps later calls cheap, while the locked
        // recheck stops two threads from creating separate managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
}
