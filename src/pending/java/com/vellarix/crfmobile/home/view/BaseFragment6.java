package com.vellarix.crfmobile.home.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;

import qx.f;

import tx.c;
import tx.e;

/**
 * Base for HomeFragment: builds a context wrapper tied to the component and injects once on
 * attach.
 */
public abstract class BaseFragment6 extends BaseFragment implements c {
  private volatile f componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper componentContext;

  private boolean contextInjected;

  private boolean injected = false;

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = f.b(super.getContext(), this);
      contextInjected = mx.a_2.a(super.getContext());
    }
  }

  public final f getComponentManager() {
    // Double-checked locking on a volatile field, so at most one manager is built even if several
    // threads ask at once.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected f createComponentManager() {
    return new f(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // The cast fails if the component behind Sb() does not implement
      // HomeFragmentMembersInjector.
      HomeFragmentMembersInjector homeFragmentMembersInjector = ((HomeFragmentMembersInjector)Sb());
      homeFragmentMembersInjector.injectFragment((HomeFragment)e.a(this));
    }
  }

  @Override
  public final Object Sb() {
    return getComponentManager().Sb();
  }

  @Override
  public Context getContext() {
    // Before attach, and unless the flag set at context setup says otherwise, this returns null
    // rather than wrapping a missing context.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return px.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper context = componentContext;
    // A retained fragment reattached to another activity would keep a wrapper over the old one;
    // this check rejects that.
    tx.d.c(context == null || f.d(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned over the component context so inflated views resolve through it.
    return localInflater.cloneInContext(f.c(localInflater, this));
  }
}
