/*
 * Base for EcommerceOfferFragment that attaches Hilt injection to the fragment lifecycle. On
 * attach it builds a fragment-bound context wrapper and then injects once through a component
 * taken from a manager created on demand. getContext and onGetLayoutInflater return wrapped
 * contexts so that lookups through them reach this fragment.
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

public abstract class OfferFragmentHilt extends BaseFragment2 implements GeneratedComponentManagerHolder {
  /**
   * At most one manager per instance; volatile makes the value set under the lock visible to
   * unlocked readers.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper componentContext;

  private boolean contextReady;

  private boolean injected = false;

  private void ensureContext() {
    // Runs its body only while componentContext is null, so the wrapper and contextReady are fixed
    // by the first attach.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void injectFragment() {
    if (!injected) {
      // The flag is set ahead of the inject call, so repeated attach callbacks do nothing and a
      // failed inject is not attempted again.
      injected = true;
      ((OfferFragmentInjector) generatedComponent()).inject((EcommerceOfferFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Example: before attach, with contextReady false, the answer is null; after a first attach
    // sets contextReady true, the same wrapper is returned from then on.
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
    // The returned inflater is a clone whose context wraps the parent inflater together with this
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
    // Throws with the message shown if the stored wrapper belongs to a different activity; a null
    // wrapper always passes.
    Preconditions.checkState(
        wrapperFragmentContext == null
            || FragmentComponentManager.findActivity(wrapperFragmentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContext();
    injectFragment();
  }
}
