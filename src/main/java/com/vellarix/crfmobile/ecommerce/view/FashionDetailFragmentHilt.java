/*
 * Base for EcommerceFashionDetailFragment that performs Hilt member injection at attach time. Each
 * onAttach overload makes sure a fragment-bound context wrapper exists, then injects a single time
 * through a component manager built on first use. Context and layout inflater lookups are answered
 * with wrappers that carry this fragment.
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

public abstract class FashionDetailFragmentHilt extends BaseFragment2 implements GeneratedComponentManagerHolder {
  /**
   * Volatile together with componentLock gives double-checked creation: one manager per fragment,
   * seen fully built by any thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper componentContext;

  private boolean contextReady;

  private boolean injected = false;

  private void ensureContext() {
    // The first call wins; componentContext is never replaced, so it stays tied to the activity of
    // the first attach.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void injectFragment() {
    if (!injected) {
      // Setting the flag first means the onAttach(Context) and onAttach(Activity) paths together
      // inject only once, and an exception from inject leaves the flag true.
      injected = true;
      ((FashionDetailFragmentInjector) generatedComponent()).inject((EcommerceFashionDetailFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null only while no wrapper exists and contextReady is off; once contextReady is true
    // the stored wrapper comes back even when the base context is gone.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureContext();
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
    ensureContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater parentLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone's context wraps the parent inflater with this fragment, so views it inflates
    // receive that wrapper as their context.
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
    // Rejects a reattach to another activity: once a wrapper is stored, its activity must equal
    // the one passed in.
    Preconditions.checkState(
        wrapperFragmentContext == null
            || FragmentComponentManager.findActivity(wrapperFragmentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContext();
    injectFragment();
  }
}
