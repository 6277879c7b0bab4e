package com.vellarix.crfmobile.utils.error_screens.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment2;
import detection.ComponentDetector;
import factories.ViewModelFactories;
import generated.GeneratedComponentOwner;
import generated.Preconditions2;
import generated.UnsafeCasts;
import managers.FragmentComponentManager;

/**
 * Base for ErrorFragment: wraps its context, supplies the generated component and injects fields
 * once on attach.
 */
public abstract class BaseErrorFragment extends BaseFragment2 implements GeneratedComponentOwner {
  // Created lazily under componentManagerLock; volatile for double-checked locking.
  private volatile FragmentComponentManager componentManager;

  // Context wrapped for this fragment, handed out by getContext().
  private ContextWrapper contextWrapper;
  /**
   * Set from ComponentDetector when the wrapper is built; lets getContext hand out the wrapper
   * after super.getContext has gone null.
   */
  private boolean isContextWrapped;

  // The lock to guard componentManager.
  private final Object componentManagerLock = new Object();

  // Whether the inject method has be called or not.
  private boolean injected = false;

  /**
   * Builds the wrapper only once, so repeated attach calls keep the first wrapper and its
   * detection result.
   */
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isContextWrapped = ComponentDetector.detect(super.getContext());
    }
  }

  /**
   * The injected flag keeps the two onAttach overloads from injecting twice; the cast fails unless
   * this is an ErrorFragment.
   */
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((ErrorFragmentInjector) generatedComponent())
          .injectFragment((ErrorFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before the first attach, super.getContext is null and isContextWrapped is false, so null is
    // returned instead of building a wrapper on a null context.
    if (super.getContext() == null && !isContextWrapped) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Routes default ViewModel creation through ViewModelFactories, falling back to the platform
    // factory it wraps.
    return ViewModelFactories.getFragmentFactory(
            this,
            super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper must exist before injectOnce, since injection reads the generated component of
    // an attached fragment.
    initContextWrapper();
    injectOnce();
  }

  /**
   * Clones the inflater into a context wrapped for this fragment.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views see the wrapped context rather than the plain activity context.
    return inflater.cloneInContext(FragmentComponentManager.createInflaterContext(inflater, this));
  }

  /**
   * Returns the fragment component manager, creating it on first use.
   */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the unlocked read is valid only because the field is volatile.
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
    // Reattaching to the same activity passes; a different activity throws IllegalStateException
    // before any wrapper is reused.
    Preconditions2.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.");
    initContextWrapper();
    injectOnce();
  }
}
