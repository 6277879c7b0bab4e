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
 * Base fragment that injects a {@link WalletCardsFragment} through the generated component once
 * attached.
 */
public abstract class BaseWalletFragmentA extends BaseFragment2 implements GeneratedComponentManagerHolder {

  // Created lazily under componentManagerLock; volatile for double-checked locking.
  private volatile FragmentComponentManager componentManager;

  // Context wrapped for this fragment, handed out by getContext().
  private ContextWrapper contextWrapper;
  /**
   * Detected when the wrapper is built; lets getContext return the wrapper after super.getContext
   * is null.
   */
  private boolean isContextWrapped;

  // The lock to guard componentManager.
  private final Object componentManagerLock = new Object();

  // Whether the inject method has be called or not.
  private boolean injected = false;

  /**
   * Builds the wrapper once; later attaches reuse it.
   */
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isContextWrapped = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * The flag stops the two onAttach overloads from injecting twice; the cast fails unless this is
   * a WalletCardsFragment.
   */
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((WalletCardInjector) generatedComponent())
          .injectWalletCard((WalletCardsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null before the first attach rather than wrapping a null context.
    if (super.getContext() == null && !isContextWrapped) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Default ViewModels go through DefaultViewModelFactories with the platform factory as fallback.
    return DefaultViewModelFactories.getFragmentFactory(
            this,
            super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper must exist before injection reads the component.
    initContextWrapper();
    injectOnce();
  }

  /**
   * Clones the inflater into a context wrapped for this fragment.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the fragment's wrapped context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Returns the fragment component manager, creating it on first use.
   */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking; the unlocked read is valid because the field is volatile.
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
    // Same-activity reattach passes; a different activity throws IllegalStateException.
    Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.");
    initContextWrapper();
    injectOnce();
  }
}
