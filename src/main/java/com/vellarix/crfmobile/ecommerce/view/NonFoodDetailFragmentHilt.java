/*
 * Base for EcommerceNonFoodDetailFragment that injects its members once the fragment attaches.
 * Both onAttach overloads run the same two steps, creating the context wrapper and then injecting,
 * with a flag stopping a second injection. The component comes from a lazily built manager, and
 * context and inflater lookups return wrappers bound to this fragment.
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

public abstract class NonFoodDetailFragmentHilt extends BaseFragment2 implements GeneratedComponentManagerHolder {
  /**
   * Written only inside componentManager() under the lock; volatile publishes the finished manager
   * to threads that read it without locking.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper componentContext;

  private boolean contextReady;

  private boolean injected = false;

  private void ensureContext() {
    // Creates the wrapper from the current base context on first use only; contextReady is
    // captured in the same step.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void injectFragment() {
    if (!injected) {
      // Marking injected before calling the component keeps the pair of attach callbacks from
      // injecting twice; the cast requires this object to be an EcommerceNonFoodDetailFragment.
      injected = true;
      ((NonFoodDetailFragmentInjector) generatedComponent()).inject((EcommerceNonFoodDetailFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With no base context, null comes back unless contextReady was set earlier; in that case the
    // wrapper made at attach is still returned.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The inherited factory is handed to Hilt's factory as the delegate for ViewModels that Hilt
    // does not provide.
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
    // The check is skipped on the first attach (null wrapper) and fails with the given message if
    // a later attach brings a different activity.
    Preconditions.checkState(
        wrapperFragmentContext == null
            || FragmentComponentManager.findActivity(wrapperFragmentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContext();
    injectFragment();
  }
}
