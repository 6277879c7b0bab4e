/*
 * Wires Hilt member injection into the attach step of EcommerceFeatureFragment. Either onAttach
 * overload ensures a context wrapper bound to this fragment exists, then injects a single time
 * through the component of a manager built on first use. getContext and onGetLayoutInflater return
 * wrapped contexts, so lookups through them reach this fragment's component.
 */
package com.vellarix.crfmobile.ecommerce.view;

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

/**
 * An abstract fragment extended by {@link EcommerceFeatureFragment}.
 */
public abstract class FeatureFragmentHilt extends BaseFragment2 implements GeneratedComponentManagerHolder {
  /**
   * Set once under componentLock; volatile so threads reading without the lock see a fully built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper componentContext;

  private boolean contextReady;

  private boolean injected = false;

  private void ensureContext() {
    // The wrapper and contextReady are fixed by the first call; later attaches reuse the same
    // wrapper, which onAttach(Activity) checks against the incoming activity.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void injectFragment() {
    if (!injected) {
      // The flag is set before the component call, so the two attach overloads inject only once
      // and an exception from inject is not retried.
      injected = true;
      ((FeatureFragmentInjector) generatedComponent()).inject((EcommerceFeatureFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // contextReady becomes true only together with componentContext, so once it is true the old
    // wrapper is returned even with no base context; otherwise a missing base context gives null.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModels not covered by Hilt are created by the inherited factory, passed in as the
    // delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater parentLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get a context that wraps the parent inflater together with this
    // fragment.
    return parentLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(parentLayoutInflater, this));
  }

  public final FragmentComponentManager componentManager() {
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

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperFragmentContext = componentContext;
    // A null wrapper means this is the first attach and the check passes; a stored wrapper must
    // point to this same activity or the check fails.
    Preconditions.checkState(
        wrapperFragmentContext == null
            || FragmentComponentManager.findActivity(wrapperFragmentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContext();
    injectFragment();
  }
}
