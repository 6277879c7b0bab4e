/*
 * Base for EcommerceDetailsFragment that hooks Hilt injection into attach. Either onAttach
 * overload builds a context wrapper bound to this fragment, then injects once through the
 * component that is created lazily. getContext and onGetLayoutInflater hand out wrapped contexts
 * that carry this fragment's component.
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

public abstract class DetailsFragmentHilt extends BaseFragment2 implements GeneratedComponentManagerHolder {
  /**
   * Created once under componentLock; volatile so readers that skip the lock see it fully built.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper componentContext;

  private boolean contextReady;

  private boolean injected = false;

  private void ensureContext() {
    // The wrapper is made only once; a later attach keeps the first one, and onAttach(Activity)
    // checks it against the new activity.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void injectFragment() {
    if (!injected) {
      // The flag flips before the call, so the second onAttach overload never injects twice and a
      // throwing inject is not retried.
      injected = true;
      ((DetailsFragmentInjector) generatedComponent()).inject((EcommerceDetailsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Null only when there is no base context and contextReady is false; contextReady is set only
    // alongside componentContext, so when it is true the earlier wrapper is returned, even after
    // detach.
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
    // Inflated views get a context that wraps this inflater and fragment, not the plain host
    // context.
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
    // A first attach passes because the wrapper is still null; a repeat attach passes only when
    // the wrapper's activity is the same activity.
    Preconditions.checkState(
        wrapperFragmentContext == null
            || FragmentComponentManager.findActivity(wrapperFragmentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContext();
    injectFragment();
  }
}
