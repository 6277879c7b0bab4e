/*
 * Base class that prepares Hilt injection for RefuelValidationFragment. Attaching creates a
 * ContextWrapper bound to this fragment's component, and injectOnce then casts the generated
 * component to RefuelValidationFragmentInjector and injects the fragment. The lazily built
 * FragmentComponentManager backs both generatedComponent and that injection. getContext, the
 * layout inflater and the ViewModel factory all route through the component, so inflated views and
 * ViewModels share it.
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

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import app.functional.UnsafeCasts;

abstract class HiltRefuelValidationFragment extends BaseFragment2 implements GeneratedComponentManagerHolder {
  /**
   * Built once per instance and kept across detach; onAttach(Activity) checks that a kept wrapper
   * still belongs to the activity being attached.
   */
  private ContextWrapper componentContext;

  /**
   * Records whether the getContext fix flag is disabled; when it is, getContext returns the old
   * wrapper even while detached.
   */
  private boolean contextInjected;
  private final Object componentLock = new Object();
  private volatile FragmentComponentManager componentManager;
  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void injectOnce() {
    // The flag is set before injecting and never cleared, so repeated or overlapping onAttach
    // calls inject only the first time.
    if (!injected) {
      injected = true;
      ((RefuelValidationFragmentInjector) generatedComponent()).inject((RefuelValidationFragment) UnsafeCasts.unsafeCast(this));
    }
  }
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A wrapper surviving from a previous attach must resolve to this same activity; otherwise the
    // state check throws with the given message.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectOnce();
  }

  @Override
  public Context getContext() {
    // Detached with the fix active yields null; any other case lazily builds the wrapper and
    // returns it instead of the raw host context.
    if (super.getContext() == null && !contextInjected) {
      return null;
    } else {
      initializeComponentContext();
      return componentContext;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so ViewModels created for this fragment can be supplied from the
    // Hilt component.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries the component-aware wrapper into every view this fragment
    // inflates.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager componentManager() {
    // The volatile field plus the lock give a single manager instance even under concurrent first
    // access.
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
