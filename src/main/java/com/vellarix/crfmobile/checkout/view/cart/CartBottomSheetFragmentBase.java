/*
 * Attaches a dependency component to a bottom sheet dialog fragment and fills the fragment's
 * fields on attach. Both onAttach overloads build a context wrapper tied to this fragment, then
 * call inject, which casts this to ChequezumsDialog and passes it to injectAddAddressView. A
 * lazily built component manager backs generatedComponent, inject and the view-model factory.
 * getContext and onGetLayoutInflater hand out contexts wrapped around this same fragment.
 */
package com.vellarix.crfmobile.checkout.view.cart;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.checkout4.CartFragmentInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

// Base bottom sheet that creates the fragment component and injects AddAddressView when attached.
public abstract class CartBottomSheetFragmentBase extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  private boolean contextChecked;

  /**
   * volatile so the unlocked check in componentManager never sees a half-built manager.
   */
  private volatile FragmentComponentManager componentManagerInstance;

  private final Object componentLock = new Object();

  CartBottomSheetFragmentBase() {
  }

  /**
   * Does work only while contextWrapper is null; contextChecked is true when the get-context fix
   * is disabled, which lets getContext return the wrapper even after detach.
   */
  private void injectIfNeeded() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        // The second check under the lock keeps it to one manager when two threads race past the
        // first check.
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

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    // androidx's onAttach(Context) calls onAttach(Activity) when the host has an activity, so both
    // overloads reach here; the flag makes injection run once.
    if (!injected) {
      injected = true;
      ((CartFragmentInjector) generatedComponent()).injectAddAddressView(
          ((ChequezumsDialog) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach, super.getContext() is null and contextChecked is false, so this
    // returns null instead of building a wrapper around null.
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
