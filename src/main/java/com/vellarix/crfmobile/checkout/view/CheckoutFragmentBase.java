/*
 * Injects CheckoutFragment's dependencies by giving the fragment a Hilt component context and
 * letting the component fill its fields once. When the fragment attaches, ensureComponentContext
 * builds the wrapper from the attached context. injectIfNeeded then gets the component via the
 * lazily built FragmentComponentManager and casts it to CheckoutFragmentInjector. getContext and
 * onGetLayoutInflater return wrapped contexts so later lookups and inflated views share the
 * component, and view models are created through a Hilt factory. Because the wrapper is never
 * replaced, attaching to a different activity later is refused by a state check.
 */
package com.vellarix.crfmobile.checkout.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment2;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CheckoutFragmentBase extends BaseFragment2
    implements GeneratedComponentManagerHolder {
  /**
   * Returned by getContext. It is built once from the first attached context and never reset.
   */
  private ContextWrapper componentContext;

  /**
   * Comes from FragmentGetContextFix when the wrapper is created. When true, getContext still
   * returns the wrapper after the fragment loses its own context.
   */
  private boolean contextFixRequired;

  /** Cached component manager. */
  private volatile FragmentComponentManager componentManager;

  /** Lock used when initializing {@link #componentManager()}. */
  private final Object componentManagerLock = new Object();

  /**
   * Set once this fragment has been injected, so that repeated calls to
   * {@link #onAttach(Context)} inject only once.
   */
  private boolean injected = false;

  /**
   * Guarded by a null check, so the first attach fixes both the wrapper and the flag.
   */
  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixRequired = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Setting the flag first keeps a later attach from injecting again. The cast requires the
   * component to implement CheckoutFragmentInjector and this object to be a CheckoutFragment.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((CheckoutFragmentInjector) generatedComponent()).injectCheckoutFragment(UnsafeCasts.<CheckoutFragment>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // When the fragment is detached its own context is null. Unless the flag is set, null is
    // returned rather than the wrapper.
    if (super.getContext() == null && !contextFixRequired) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the fragment's default factory so Hilt handles view model creation, with the default
    // factory as delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // super.onAttach must come first or super.getContext() would still be null when the wrapper is
    // built.
    super.onAttach(context);
    ensureComponentContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Gives the inflater a component-wrapped context so views inflated here resolve against this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /** Creates the component manager returned by {@link #componentManager()}. */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** Returns the cached component manager for the current fragment. */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field allows a lock-free fast path, and rechecking
    // under the lock ensures one manager even with concurrent first calls.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Taken before ensureComponentContext, so the check compares only a repeat attach against the
    // first one.
    ContextWrapper wrapper = componentContext;
    // Fails if the wrapper already points at another activity, for example after a retained
    // fragment is re-attached to a recreated activity.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    ensureComponentContext();
    injectIfNeeded();
  }
}
