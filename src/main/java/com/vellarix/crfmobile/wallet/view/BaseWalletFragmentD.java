package com.vellarix.crfmobile.wallet.view;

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
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base for PassCatchmentFragment: wraps its context and injects its fields once when it is
 * attached.
 */
public abstract class BaseWalletFragmentD extends BaseFragment2 implements GeneratedComponentManagerHolder {
  // Created lazily under componentManagerLock; volatile for double-checked locking.
  private volatile FragmentComponentManager componentManager;

  // Context wrapped for this fragment, handed out by getContext().
  private ContextWrapper contextWrapper;
  /**
   * Saved with the wrapper; lets getContext return it after super.getContext turns null.
   */
  private boolean isContextWrapped;

  // The lock to guard componentManager.
  private final Object componentManagerLock = new Object();

  // Whether the inject method has be called or not.
  private boolean injected = false;

  /**
   * Builds the wrapper only once.
   */
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isContextWrapped = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Prevents injecting twice from the two onAttach overloads; the cast fails unless this is a
   * PassCatchmentFragment.
   */
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((PaymentCardInjector) generatedComponent())
              .injectPresenter((PassCatchmentFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null before the first attach.
    if (super.getContext() == null && !isContextWrapped) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // DefaultViewModelFactories wraps the platform default factory.
    return DefaultViewModelFactories.getFragmentFactory(
            this,
            super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is built before injection reads the component.
    initContextWrapper();
    injectOnce();
  }

  /**
   * Clones the inflater into a context wrapped for this fragment.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflation runs against the wrapped context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Returns the fragment component manager, creating it on first use.
   */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking; relies on volatile.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the FragmentComponentManager for this fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails if the fragment is attached again to a different activity.
    ContextWrapper wrapper = contextWrapper;
    // Throws IllegalStateException when the fragment is reattached to a different activity.
    Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.");
    initContextWrapper();
    injectOnce();
  }
}
