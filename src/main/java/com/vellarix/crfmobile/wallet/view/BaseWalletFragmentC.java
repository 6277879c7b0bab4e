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
 * Base fragment that injects a {@link CardListHost} through the generated component once
 * attached.
 */
public abstract class BaseWalletFragmentC extends BaseFragment2 implements GeneratedComponentManagerHolder {

  // Created lazily under componentManagerLock; volatile for double-checked locking.
  private volatile FragmentComponentManager componentManager;

  // Context wrapped for this fragment, handed out by getContext().
  private ContextWrapper contextWrapper;
  /**
   * Saved with the wrapper so getContext still returns it after super.getContext turns null.
   */
  private boolean isContextWrapped;

  // The lock to guard componentManager.
  private final Object componentManagerLock = new Object();

  // Whether the inject method has be called or not.
  private boolean injected = false;

  /**
   * Creates the wrapper only on the first call.
   */
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isContextWrapped = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * The flag keeps injection to one run; the cast fails unless this is a CardListHost.
   */
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((CardListInjector) generatedComponent())
              .injectCardList((CardListHost) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // No context is handed out before the first attach.
    if (super.getContext() == null && !isContextWrapped) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModels use DefaultViewModelFactories over the platform default factory.
    return DefaultViewModelFactories.getFragmentFactory(
            this,
            super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Wrapper first, then injection, which needs the component of an attached fragment.
    initContextWrapper();
    injectOnce();
  }

  /**
   * Clones the inflater into a context wrapped for this fragment.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflation uses the wrapped context instead of the activity's.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Returns the fragment component manager, creating it on first use.
   */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking; relies on the volatile field.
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
    // Throws IllegalStateException if reattached to a different activity.
    Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.");
    initContextWrapper();
    injectOnce();
  }
}
