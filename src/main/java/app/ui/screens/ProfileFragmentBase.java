/*
 * Base fragment that brings a ListsTabThreeFragment under Hilt. On attach it wraps the host
 * context, then casts the fragment component, created once behind a lock, to ProfileInjector and
 * injects this instance. The cached wrapper and the injected flag are shared by both onAttach
 * overloads, getContext and the layout inflater.
 */
package app.ui.screens;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment2;

public abstract class ProfileFragmentBase extends BaseFragment2 implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentLock;
  /**
   * Mirrors Hilt's getContext-fix flag as read at wrapping time; when true, getContext keeps
   * returning the wrapper after detach.
   */
  private boolean contextInitialized;
  private ContextWrapper contextWrapper;
  private boolean injected = false;

  public ProfileFragmentBase()
  {
    super();
    componentLock = new Object();
  }

  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * The injected flag is set before the call, so both onAttach paths together trigger only one
   * injection.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      // Requires the component to implement ProfileInjector, else ClassCastException.
      ProfileInjector injector = (ProfileInjector) generatedComponent();
      injector.inject((ListsTabThreeFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // Wrap first, then inject, the same order onAttach(Activity) uses.
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Returns a copy of the inflater bound to a context wrapped around this fragment.
    return result.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(result, this));
  }

  // Lazily creates the component manager with double-checked locking.
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    // Invoked once, from componentManager inside the componentLock block; override to substitute
    // the manager.
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  @SuppressWarnings("deprecation")
  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Example: wrapper made under activity A, reattach to B gives findActivity A rather than B, so
    // the check throws; with no wrapper yet it passes.
    dagger.hilt.internal.Preconditions.checkState(
        wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    initializeContext();
    inject();
  }
}
