/*
 * Connects a fragment on BaseFragment2 to a dependency component and injects it as
 * SelnoraSendFragment when it attaches. onAttach first builds the context wrapper and then injects
 * through SelnoraSendFragmentInjector, guarded so injection happens once. The lazily created
 * component manager backs generatedComponent. getContext, the layout inflater and the view-model
 * factory all expose this fragment's component.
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

// Base fragment that creates the fragment component and injects SelnoraSendFragment when attached.
public abstract class SelnoraSendFragmentBase extends BaseFragment2 implements GeneratedComponentManagerHolder {
  /**
   * Shared by getContext and onAttach(Activity); once non-null it is never replaced, even on a
   * later attach.
   */
  private ContextWrapper contextWrapper;

  private boolean contextChecked;

  private volatile FragmentComponentManager componentManagerInstance;

  private final Object componentLock = new Object();

  private void injectIfNeeded() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    // Unlocked fast path; only a null manager takes componentLock, where the check is repeated
    // before creating one.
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
    // Overridable so a subclass can supply another manager; componentManager calls it at most
    // once.
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((SelnoraSendFragmentInjector) generatedComponent()).inject(((SelnoraSendFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public Context getContext() {
    // Both conditions must hold for null: unattached and fix enabled. With the fix disabled, the
    // stored wrapper is returned even while unattached.
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    injectIfNeeded();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // When the host has an activity these two calls are usually no-ops, since
    // super.onAttach(context) already ran onAttach(Activity).
    injectIfNeeded();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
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
