/*
 * Supplies the options fragment with its dependencies. A component manager, built once under
 * double-checked locking, yields the component that is cast to the options injector and told to
 * inject this fragment. Both attach callbacks wrap the host context and then inject, and the
 * injected flag lets only the first attach inject. Context lookups, layout inflation and the
 * default view-model factory all go through wrappers bound to this fragment.
 */
package com.vellarix.crfmobile.refuel.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

// Hilt base class that injects RefuelingOptionsFragment when it is attached.
abstract class RefuelingOptionsFragmentBase extends BaseFragment2 implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that a manager published by one thread inside the lock is seen fully built by
   * readers that skip the lock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper componentContext;

  /**
   * True only when the get-context fix flag reports disabled; getContext then keeps returning the
   * cached wrapper even after the host context becomes null.
   */
  private boolean contextInitialized;

  private boolean injected = false;

  private void initComponentContext() {
    if (componentContext == null) {
      // Built at most once; later calls keep the first wrapper even if the host context changes.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      RefuelingOptionsFragmentInjector injector = (RefuelingOptionsFragmentInjector) generatedComponent();
      injector.inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // getContext must be called to figure out if context is ready.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    // Only check if context is available once, as it should not change.
    initComponentContext();
    return componentContext;
  }

  /**
   * Returns the default {@link ViewModelProvider.Factory} associated with this Fragment.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater so views inflated for this fragment get a context tied to it rather than
    // to the bare host.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A wrapper from an earlier attach must belong to this same activity; attaching to a different
    // activity fails with the message below.
    Preconditions.checkState(
        wrappedContext == null
            || FragmentComponentManager.findActivity(wrappedContext) == activity, 
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }
}
