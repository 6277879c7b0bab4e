/*
 * Builds one FragmentComponentManager lazily under a lock and routes generatedComponent(), the
 * view-model factory and the layout inflater through it or through wrappers bound to this
 * fragment. The wrapper context is made once, from whatever super.getContext() returns at the
 * first attach or getContext() call. Each onAttach overload sets the wrapper up before calling
 * inject(), and the Activity overload also rejects reattachment to a different activity.
 */
package com.vellarix.crfmobile.hypercustomization.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base bottom sheet for CutSelectionSheet. It wraps the context and injects once on the first attach.
 */
public abstract class HiltBaseFragment4 extends BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Volatile so a thread that skips the lock still reads a fully built manager.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Null until initComponentContext() first runs; after that it is never replaced.
   */
  private ContextWrapper componentContext;

  /**
   * Read only by getContext(): true lets it hand back the stored wrapper after detachment.
   */
  private boolean contextInjected;

  private boolean injected = false;

  HiltBaseFragment4() {
  }

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Second check under the lock keeps a race from creating two managers.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // Flag flips before the injector runs, so a failure there is not retried on the next attach.
      injected = true;
      // The cast fails if the component behind generatedComponent() does not implement ComponentInjector.
      ComponentInjector componentInjector = ((ComponentInjector)generatedComponent());
      componentInjector.injectFragment((CutSelectionSheet)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // A null host context means the fragment is detached; null is returned unless the flag says
    // otherwise.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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
    // With no wrapper yet this passes; with one, its activity must be the one now attaching, or it
    // fails with the quoted message.
    dagger.hilt.internal.Preconditions.checkState(context == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get a context wrapper that points back to it.
    return localInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
