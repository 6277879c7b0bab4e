/*
 * Hooks PointsCardDetailFragment into Dagger Hilt. On attach it wraps the host context once,
 * records the context-fix flag, and injects fields through the PointsCardDetailInjector cast of
 * the component from a lazily built FragmentComponentManager. getContext returns the wrapper, and
 * inflaters are cloned with a fragment-bound wrapper. Both onAttach overloads share the same
 * steps, which the wrapper check and injected flag keep to one run.
 */
package com.vellarix.crfmobile.points_cards.view;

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

public abstract class PointsCardDetailFragmentBase extends BaseFragment2 implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  // Generated component holder state.
  private ContextWrapper contextWrapper;
  private boolean contextFixDisabled;
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  private void ensureContext() {
    if (contextWrapper == null) {
      // Done once: later calls leave the wrapper of the first host in place, even after the
      // fragment detaches.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void injectFragment() {
    if (!injected) {
      // The flag is set before the injector call, so an exception there prevents any retry on the
      // other attach path.
      injected = true;
      ((PointsCardDetailInjector) generatedComponent())
              .injectPointsCardDetailFragment((PointsCardDetailFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null while detached unless FragmentGetContextFix said to keep returning the wrapper.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    // Reached while attached, or after detach only when the fix flag was true, when the wrapper
    // already exists.
    ensureContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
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
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps each inflater, so views inflated by this fragment resolve through the fragment rather
    // than the host activity.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  // Lazily creates the component manager with double-checked locking.
  public final FragmentComponentManager getComponentManager() {
    // Correct without the lock only because the field is volatile; the manager is created at most
    // once, inside the lock.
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
    ContextWrapper wrappedContext = contextWrapper;
    // Fails when an existing wrapper belongs to another activity: bound to A, an attach to B makes
    // findActivity return A and the check fail.
    dagger.hilt.internal.Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    // If onAttach(Context) already ran, both calls return at once; otherwise this overload wraps
    // and injects.
    ensureContext();
    injectFragment();
  }
}
