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
import tx.c;

public abstract class DetailFragmentBase extends BaseFragment2 implements c {
  private final Object componentManagerLock = new Object();

  // Holds a reference to the ComponentManager through the lifecycle of the Fragment.
  private volatile qx.f componentManager;

  private boolean injected = false;

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  @Override
  public final Object Sb() {
    return getComponentManager().Sb();
  }

  @Override
  public Context getContext() {
    // Returns null while detached unless the flag read from the original context says otherwise;
    // otherwise the wrapped context is created lazily.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return px.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned onto a context bound to this fragment, so views inflated here resolve
    // against the fragment's component.
    return inflater.cloneInContext(qx.f.c(inflater, this));
  }

  protected qx.f createComponentManager() {
    return new qx.f(this);
  }

  /**
   * Returns the component manager, created once and reused throughout the lifecycle of the
   * fragment.
   */
  public final qx.f getComponentManager() {
    // Double-checked locking: the volatile field lets later reads skip the lock, and the lock
    // keeps two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Injection happens only once, however often the fragment is attached.
      injected = true;
      ((DetailFragmentInjector) (Sb())).injectDetailFragment((EnrollmentInfoFragment) tx.e.a(this));
    }
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    // Both onAttach overloads initialize and inject; the context wrapper and the injected flag
    // keep repeated calls from redoing either.
    super.onAttach(activity);

    // The fragment must not be attached again to a different activity.
    tx.d.c(
        componentContext == null || qx.f.d(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // The wrapper and the flag are fixed at first attach and never rebuilt, which the onAttach
    // check relies on.
    if (componentContext == null) {
      componentContext = qx.f.b(super.getContext(), this);
      disableGetContextFix = mx.a_2.a(super.getContext());
    }
  }
}
