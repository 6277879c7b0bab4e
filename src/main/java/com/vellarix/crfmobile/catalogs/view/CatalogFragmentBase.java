/*
 * Injects a CatalogsShopFragment through Hilt's FragmentComponentManager and hands out contexts
 * tied to this fragment. The manager is built lazily under a lock, and its component is cast to
 * CatalogFragmentInjector. Each onAttach overload first ensures the context wrapper exists and
 * then injects. The injected flag allows one injection per instance.
 */
package com.vellarix.crfmobile.catalogs.view;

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

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CatalogFragmentBase extends BaseFragment2 implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  /**
   * Volatile so that the unlocked check in getComponentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Records the result of FragmentGetContextFix.isFragmentGetContextFixDisabled for the first context, so getContext can still return the
   * wrapper after super.getContext() becomes null.
   */
  private boolean hasParentContext;

  private boolean injected = false;

  /**
   * The flag is set before the injector call. Both onAttach overloads reach this method, and if
   * injection throws, later attaches do not retry it.
   */
  protected void injectFragmentIfNeeded() {
    if (!injected) {
      injected = true;
      ((CatalogFragmentInjector) generatedComponent()).injectCatalogFragment((CatalogsShopFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Without a host context the fragment reports null. If hasParentContext was recorded as true,
    // the wrapper is still returned after detach.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectFragmentIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return baseLayoutInflater
        .cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    // The outer check skips the lock once the manager exists. The inner check stops two racing
    // threads from each creating a manager.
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

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // A wrapper kept from an earlier attach must resolve to this same activity. Attaching to a
    // different activity fails the check instead of reusing the old wrapper.
    Preconditions.checkState(wrappedActivity == null
        || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectFragmentIfNeeded();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // super.getContext() is used because this class's getContext calls ensureContextWrapper and
      // would recurse.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
