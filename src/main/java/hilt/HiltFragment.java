/*
 * Base fragment that adds Hilt injection to ShopDetailFragment. Each onAttach overload first calls
 * the superclass. Then ensureContext wraps the host context, and injectOnce asks the lazily
 * created FragmentComponentManager's component to inject the fragment. getContext and
 * onGetLayoutInflater hand out wrapped contexts that lead back to that component.
 */
package hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragment extends ShopDetailFragment implements GeneratedComponentManagerHolder {

  private ContextWrapper componentContext;
  private boolean contextInitialized;
  // Lazy initialized
  private volatile FragmentComponentManager componentManager;


  private final Object componentLock = new Object();
  /**
   * Set to true before inject is called, so an exception thrown by inject is not retried on a
   * later attach.
   */
  private boolean injected = false;

  /**
   * Builds the wrapper only on the first call; later calls keep it. contextInitialized is read
   * from the same host context at that moment.
   */
  private void ensureContext(){
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * The volatile field lets the common path skip the lock. The second check inside componentLock
   * keeps two threads from each creating a manager.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  // Without a host context this returns null unless the flag read from FragmentGetContextFix was set.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Override to supply a different manager. It runs inside componentManager's lock and is not
   * called again once it has returned a non-null manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Entry point of injection for Hilt fragments.
   *
   * @param context The fragment's host context.
   */
  @CallSuper
  @Override
  public void onAttach(Context context) {
    // super.onAttach runs first so that super.getContext() is set before ensureContext wraps it.
    super.onAttach(context);
    ensureContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with the context from FragmentComponentManager.createContextWrapper, so views it inflates use that context.
    return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
  }

  /**
   * Repeated attaches inject nothing further. The cast requires the runtime object to be a
   * ShopDetailMapFragment, otherwise a ClassCastException is thrown.
   */
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((HiltInjectable) this.generatedComponent()).inject((ShopDetailMapFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapperContext = componentContext;
    // Passes on first attach, when no wrapper exists yet. After that, FragmentComponentManager.findActivity of the wrapper must
    // return this same activity.
    Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext)
      == activity,
      "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    ensureContext();
    injectOnce();
  }
}
