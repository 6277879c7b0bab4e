/*
 * Gives a login fragment a Hilt-aware context and injects the fragment's dependencies once it is
 * attached. Both onAttach overloads build the wrapped component context with initializeContext and
 * then call injectIfNeeded. The injected flag means a second attach does no second injection.
 * getContext and onGetLayoutInflater hand out contexts wrapped with this fragment, and
 * getDefaultViewModelProviderFactory wraps the default factory through Hilt. The component manager
 * is created lazily, and generatedComponent reads from that shared instance.
 */
package com.vellarix.crfmobile.login.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base fragment that wraps its context with the Hilt component context and injects the
 * concrete fragment the first time it is attached.
 */
public abstract class InjectableFragment extends BaseLoginFragment implements GeneratedComponentManager<Object> {
    private volatile FragmentComponentManager componentManager;
    private ContextWrapper componentContext;
    private boolean disableGetContextFallback;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Builds the wrapper only on the first call and reuses it afterwards, which is why
     * onAttach(Activity) checks that a cached wrapper still belongs to the same activity. The
     * fallback flag is read from the same base context at that moment.
     */
    private void initializeContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /** Creates the component manager. */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The flag is set before inject runs, so calls from both onAttach overloads still give one
     * injection per instance. The injection casts this to RecoveryCodeFragment and passes it to
     * inject on the generated component, cast to LoginFragmentInjector.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((LoginFragmentInjector) generatedComponent()).inject(((RecoveryCodeFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before the first attach, disableGetContextFallback is still false, so this returns null
        // while unattached. Once initializeContext has set the flag to true, the cached wrapper is
        // returned even when super.getContext() is null.
        if (super.getContext() == null && !disableGetContextFallback) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a context wrapped for this fragment, so views inflated through
        // it see that wrapped context instead of the bare activity context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile field is read without the lock first. The second
        // null check inside the lock stops two threads from both calling createComponentManager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A cached wrapper whose activity differs from the new one means this instance was
        // attached again to another activity. The check throws rather than keep the earlier
        // context.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments"
                                + " should not be retained.");
        initializeContext();
        injectIfNeeded();
    }
}
