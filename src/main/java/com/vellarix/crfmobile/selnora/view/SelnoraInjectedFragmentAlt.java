/*
 * A bottom sheet dialog base that wraps its host context and fills its members from a Hilt
 * fragment component when it attaches. Each attach callback runs ensureContext before
 * injectIfNeeded, so in that path the wrapper exists by the time the component is first requested.
 * The component manager is created lazily under componentLock and reused. getContext,
 * onGetLayoutInflater and the view model factory are all routed through Hilt so lookups from the
 * dialog reach its component.
 */
package com.vellarix.crfmobile.selnora.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseBottomSheetDialog;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Same injection base as the other bottom sheet, but injecting a SelnoraRecoverBottomSheet
 * through SelnoraFragmentInjector.
 */
public abstract class SelnoraInjectedFragmentAlt extends BaseBottomSheetDialog implements
        GeneratedComponentManagerHolder {

    // Context wrapper returned by getContext().
    private ContextWrapper contextWrapper;

    /** Whether the getContext() fix is enabled for the parent context. */
    private boolean contextAvailable;

    // Lazily created by componentManager().
    private volatile FragmentComponentManager cachedComponentManager;

    // The lock for lazily initializing the componentManager.
    private final Object componentLock = new Object();

    // Used to track if this fragment was injected.
    private boolean injected = false;

    private void ensureContext() {
        if (contextWrapper == null) {
            // Built once from the raw host context and kept, even if the dialog later attaches to
            // another activity.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records the result of isFragmentGetContextFixDisabled; getContext reads it only when
            // the dialog has no host context.
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /** Returns the component managed by the {@link FragmentComponentManager}. */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /** Returns the {@link FragmentComponentManager}. */
    public final FragmentComponentManager componentManager() {
        // Lazy singleton implementation.
        if (cachedComponentManager == null) {
            // Entered only while the volatile field is still null; the inner check keeps two
            // racing threads from each creating a manager.
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    /** Creates the {@link FragmentComponentManager}. */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /** Injects the fragment if not already injected. */
    protected void injectIfNeeded() {
        if (!injected) {
            // Marking first means a repeated attach, or a call made during injection, does not
            // inject a second time.
            injected = true;
            ((SelnoraFragmentInjector) generatedComponent()).inject(
                    UnsafeCasts.<SelnoraRecoverBottomSheet>unsafeCast(
                            this));
        }
    }

    @Override
    public Context getContext() {
        // With no host context, for example after the dialog is dismissed and detached, this
        // returns null when contextAvailable is false. Otherwise it returns the wrapper kept from
        // the earlier attach.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models marked for Hilt get their dependencies from this dialog's component; others
        // use the wrapped default factory.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // With a host activity this super call also runs onAttach(Activity), which may already
        // inject; the following calls then find the wrapper built and the flag set.
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over a wrapper tied to this dialog, so views it inflates can
        // reach the component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper abstractBaseWrapper = contextWrapper;
        // Throws IllegalStateException if a wrapper kept from an earlier attach points to a
        // different activity than the one now attaching.
        Preconditions.checkState(
                abstractBaseWrapper == null
                        || FragmentComponentManager.findActivity(abstractBaseWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        injectIfNeeded();
    }
}
