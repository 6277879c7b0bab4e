/*
 * Base for a view-binding fragment that hooks into Hilt and injects itself as a
 * ValidateAccountFragment. Attaching first wraps the host context around this fragment, then casts
 * the fragment component, built lazily behind a lock, to ValidateAccountInjector and injects. Both
 * onAttach overloads follow that order, and getContext, the layout inflater and the view model
 * factory reuse the same wrapper and component.
 */
package app.login2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.binding.BindingFragment;

import com.evverel.sfc.feature.login.validateaccount.ValidateAccountFragment;

public abstract class BaseViewBindingFragment<T extends ViewBinding> extends BindingFragment<T> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentLock;
  /**
   * Holds Hilt's getContext-fix flag as read when the wrapper is built; it can be true only after
   * cachedContextWrapper is set.
   */
  private boolean contextInitialized;
  private ContextWrapper cachedContextWrapper;
  /**
   * Stops a second injection when both onAttach overloads, or repeated attaches, reach inject.
   */
  private boolean injected = false;

  public BaseViewBindingFragment()
  {
    super();
    componentLock = new Object();
  }

  private void initializeContext() {
    if (cachedContextWrapper == null) {
      cachedContextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the component does not implement ValidateAccountInjector.
      ValidateAccountInjector injector = (ValidateAccountInjector) generatedComponent();
      injector.inject((ValidateAccountFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With the fix enabled, a detached fragment gets null; with it disabled, the earlier wrapper
    // is returned instead.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    initializeContext();
    return cachedContextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // The clone keeps the parent inflater's settings but inflates views against a context that
    // wraps this fragment.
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

  /**
   * Called once per instance from componentManager under componentLock; override to provide a
   * different manager.
   */
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  @SuppressWarnings("deprecation")
  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = cachedContextWrapper;
    // Example: wrapper built under activity A, fragment then attached to B, findActivity gives A
    // and the check throws; with no wrapper yet it passes.
    dagger.hilt.internal.Preconditions.checkState(
        wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    initializeContext();
    inject();
  }
}
