package com.vellarix.crfmobile.club.view;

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
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Injection base for a fragment that must be a BravoTroListFragment, or the cast in
 * injectIfNeeded fails.
 */
public abstract class ClubSubviewHiltBase extends BaseFragment2 implements
    GeneratedComponentManagerHolder {

  // Context wrapper returned by getContext().
  private ContextWrapper contextWrapper;

  /**
   * Whether the getContext() fix is enabled for the parent context.
   */
  private boolean contextAvailable;

  // Lazily created by componentManager().
  private volatile FragmentComponentManager cachedComponentManager;

  // The lock for lazily initializing the componentManager.
  private final Object componentLock = new Object();

  // Used to track if this fragment was injected.
  private boolean injected = false;

  private void ensureContext() {
    if (contextWrapper == null) {
      // Built once; later calls reuse the context from the first attach.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Stays false until the first ensureContext call.
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the component managed by the {@link FragmentComponentManager}.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Injects the fragment if not already injected.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      // Set before inject, so repeated attach callbacks inject only once.
      injected = true;
      ((ClubSubviewInjector) generatedComponent())
          .injectClubSubview(UnsafeCasts.<BravoTroListFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Null only when detached and the flag is off; otherwise the cached wrapper is returned.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper must exist before injection in case injected code calls getContext().
    ensureContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get a context that can reach the fragment's component.
    return inflater
        .cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Returns the {@link FragmentComponentManager}.
   */
  public final FragmentComponentManager componentManager() {
    // Lazy singleton implementation.
    if (cachedComponentManager == null) {
      // Double-checked locking; volatile makes the published manager fully built.
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /**
   * Creates the {@link FragmentComponentManager}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper abstractBaseWrapper = contextWrapper;
    // Fails when the fragment is re-attached to a different activity than its wrapper holds.
    Preconditions.checkState(
        abstractBaseWrapper == null
            || FragmentComponentManager.findActivity(abstractBaseWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContext();
    injectIfNeeded();
  }
}
