/*
 * Gives a fragment built on BaseFragment2 a dependency component and injects it as
 * FragmentPendingAcceptSelnora when it attaches. Attaching creates one context wrapper, then
 * inject casts the component to FragmentPendingAcceptSelnoraInjector and has it fill the fields.
 * The component manager is built on first use and shared by generatedComponent and inject.
 * getContext, onGetLayoutInflater and the default view-model factory all route through this
 * fragment's component.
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

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.base.BaseFragment2;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

// Base fragment that creates the fragment component and injects FragmentPendingAcceptSelnora when attached.
public abstract class FragmentPendingAcceptSelnoraBase extends BaseFragment2 implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * Set once by injectIfNeeded; true only when the get-context fix is disabled, in which case
   * getContext keeps returning the wrapper after detach.
   */
  private boolean contextChecked;

  private volatile FragmentComponentManager componentManagerInstance;

  private final Object componentLock = new Object();

  private void injectIfNeeded() {
    if (contextWrapper == null) {
      // Wraps the host context so lookups through it reach this fragment's component; it is built
      // once and reused on later attaches.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    // The guard matters because a single attach can pass through both onAttach overloads.
    if (!injected) {
      injected = true;
      ((FragmentPendingAcceptSelnoraInjector) generatedComponent()).inject(((FragmentPendingAcceptSelnora) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    injectIfNeeded();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so ViewModels created through it can be injected, with the default
    // factory as fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // cloneInContext leaves the original inflater untouched; only inflations through the returned
    // copy see the wrapped context.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNeeded();
    inject();
  }

  private boolean injected = false;
}
