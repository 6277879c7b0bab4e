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

import qx.f;

/**
 * Base for PelsaBexFragment that wraps its context and injects fields on attach.
 */
public abstract class PelsaBexFragmentBase extends BaseFragment2 implements tx.c {
  // Generated component holder state.
  private ContextWrapper contextWrapper;
  private boolean contextFixDisabled;
  private volatile f componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  private void ensureContext() {
    if (contextWrapper == null) {
      // Built once from the host context and reused; later calls keep the first wrapper.
      contextWrapper = f.b(super.getContext(), this);
      contextFixDisabled = mx.a_2.a(super.getContext());
    }
  }

  protected void injectFragment() {
    if (!injected) {
      // The flag stops the second onAttach overload from injecting again.
      injected = true;
      ((PelsaBexFragmentInjector) Sb())
              .injectPelsaBexFragment((PelsaBexFragment) tx.e.a(this));
    }
  }

  @Override
  public final Object Sb() {
    return getComponentManager().Sb();
  }

  @Override
  public Context getContext() {
    // Returns null while detached unless mx.a_2 said to keep returning the wrapper.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models can come from the component.
    return px.a_2.b(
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
    // The inflater is cloned onto the wrapped context so inflated views see it.
    return inflater.cloneInContext(f.c(inflater, this));
  }

  // Lazily creates the component manager with double-checked locking.
  public final f getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // Only one manager is ever created per fragment even if several threads race here.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected f createComponentManager() {
    return new f(this);
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // Fails when the fragment is attached again to a different activity than the wrapper holds.
    tx.d.c(
        wrappedContext == null || f.d(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContext();
    injectFragment();
  }
}
