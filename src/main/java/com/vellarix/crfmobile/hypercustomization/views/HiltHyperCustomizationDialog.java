/*
 * Bottom-sheet base that lazily builds a single FragmentComponentManager, guarded by
 * componentLock, and exposes its component through generatedComponent(). A context wrapper bound
 * to this fragment is created from super.getContext() the first time it is needed and is then
 * reused by getContext(); the layout inflater and view-model factory are likewise routed through
 * the library's fragment helpers. Both onAttach overloads prepare the wrapper and then inject, and
 * the Activity overload refuses an attach to an activity other than the one the wrapper already
 * holds.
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
 * Base for ReviewsSheet. It wraps the context and injects once when first attached.
 */
public abstract class HiltHyperCustomizationDialog extends BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Volatile pairs with componentLock for double-checked creation in getComponentManager().
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper componentContext;

  /**
   * Captured together with the wrapper; once true, getContext() returns the wrapper even with no
   * host context.
   */
  private boolean contextInjected;

  private boolean injected = false;

  HiltHyperCustomizationDialog() {
  }

  private void initComponentContext() {
    // Only the first call does work, so later host contexts never replace the wrapper.
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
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
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so an exception from the injector does not lead to a second attempt.
      injected = true;
      // The cast fails if the component behind generatedComponent() does not implement
      // HyperCustomizationFragmentInjector.
      HyperCustomizationFragmentInjector hyperCustomizationFragmentInjector = ((HyperCustomizationFragmentInjector)generatedComponent());
      hyperCustomizationFragmentInjector.injectDialog((ReviewsSheet)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Example: after detach, super.getContext() is null; with the flag false this returns null,
    // with it true the old wrapper.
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
    // Fails when a wrapper exists whose activity differs from the one now attaching.
    dagger.hilt.internal.Preconditions.checkState(context == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
