/*
 * Gives its subclass, which must be an EnrollmentInfoFragment, Hilt field injection. On attach it
 * wraps the host context with this fragment once, then asks a lazily built component manager for
 * its component and passes itself to that component's DetailFragmentInjector. getContext and
 * layout inflation hand out wrapped contexts, view models come from Hilt's fragment factory, and
 * any later attach must reach the same activity.
 */
package com.vellarix.crfmobile.enrollment.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment2;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class DetailFragmentBase extends BaseFragment2 implements GeneratedComponentManager<Object> {
  private final Object componentManagerLock = new Object();

  // Holds a reference to the ComponentManager through the lifecycle of the Fragment.
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  /**
   * Set before the injector runs, so a repeated attach, or an injector that throws, never injects
   * a second time.
   */
  private boolean injected = false;

  private ContextWrapper componentContext;

  /**
   * Read from the first host context, so it can be true only once componentContext already exists.
   */
  private boolean disableGetContextFix;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Without a host, null is returned unless the flag allows handing back the wrapper kept from
    // an earlier attach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Both attach overloads call inject, and the injected flag keeps the injector call to one.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context that wraps both the inflater's context and this fragment, not
    // the bare host context.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  /**
   * Returns the component manager, created once and reused throughout the lifecycle of the
   * fragment.
   */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
    // Double-checked on the volatile field, so createComponentManager runs at most once per
    // fragment even across threads.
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
   * The component must implement DetailFragmentInjector and this object must be an
   * EnrollmentInfoFragment, or the casts throw ClassCastException.
   */
  protected void inject() {
    if (!injected) {
      // Injection happens only once, however often the fragment is attached.
      injected = true;
      ((DetailFragmentInjector) (generatedComponent())).injectDetailFragment((EnrollmentInfoFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // The fragment must not be attached again to a different activity.
    dagger.hilt.internal.Preconditions.checkState(
        componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // Built once from the first host context; later attaches reuse it, which is why
    // onAttach(Activity) checks the activity matches.
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
