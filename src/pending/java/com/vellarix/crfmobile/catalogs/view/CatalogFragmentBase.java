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

import qx.f;

import tx.c;
import tx.d;
import tx.e;

/**
 * Base for CatalogsShopFragment that wraps the host context and fills its fields once, on the
 * first onAttach.
 */
public abstract class CatalogFragmentBase extends BaseFragment2 implements c {
  private ContextWrapper contextWrapper;

  private volatile f componentManager;

  private final Object componentLock = new Object();

  /**
   * Records the result of mx.a_2.a for the first context, so getContext can still return the
   * wrapper after super.getContext() becomes null.
   */
  private boolean hasParentContext;

  private boolean injected = false;

  /**
   * Only the first attach injects; a later attach keeps the fields that are already set.
   */
  protected void injectFragmentIfNeeded() {
    if (!injected) {
      injected = true;
      ((CatalogFragmentInjector) Sb()).injectCatalogFragment((CatalogsShopFragment) e.a(this));
    }
  }

  @Override
  public final Object Sb() {
    return getComponentManager().Sb();
  }

  @Override
  public Context getContext() {
    // Returns null only when there is no base context and no parent context was recorded, and
    // never creates a wrapper in that case.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return px.a_2.b(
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
    // The inflater is cloned with the wrapped context, so views inflated here see the fragment's
    // component.
    return baseLayoutInflater
        .cloneInContext(f.c(baseLayoutInflater, this));
  }

  /**
   * Double-checked lazy creation with a volatile field, so there is one manager for each fragment.
   */
  public final f getComponentManager() {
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

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // A second attach must come from the same activity that the wrapper holds; a different
    // activity fails this check.
    d.c(wrappedActivity == null
        || f.d(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectFragmentIfNeeded();
  }

  /**
   * The wrapper is built once from the first base context; later attaches reuse it.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = f.b(super.getContext(), this);
      hasParentContext = mx.a_2.a(super.getContext());
    }
  }
}
