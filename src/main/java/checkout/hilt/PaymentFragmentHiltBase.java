/*
 * Injects CheckoutPayFragment2 through PaymentComponent when it attaches. Each onAttach overload
 * calls super, builds a context wrapper around the host with ensureContext(), then calls inject(),
 * which gets the component from a lazily created FragmentComponentManager. getContext() and
 * onGetLayoutInflater() hand out wrapped contexts, so callers and inflated views reach the same
 * component. The injected flag limits injection to one pass.
 */
package checkout.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.vellarix.crfmobile.checkout.view.payment.CheckoutPayFragment2;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.base.BaseFragment2;

/**
 * Base class for {@link CheckoutPayFragment2} that injects it through its fragment component.
 */
public abstract class PaymentFragmentHiltBase extends BaseFragment2
        implements GeneratedComponentManager<Object> {
  /**
   * Set once by ensureContext() and never cleared, so getContext() keeps returning this same
   * wrapper.
   */
  private ContextWrapper componentContext;
  /**
   * Taken from the Hilt context flag on the first ensureContext(); until then it is false.
   */
  private boolean usesAppContext;
  /**
   * Volatile so the double-checked locking in getComponentManager() never exposes a half-built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  /**
   * Whether this Fragment has injected itself yet. This needs to be checked in {@link #onAttach} to
   * avoid injecting the Fragment multiple times.
   */
  private boolean injected = false;

  /**
   * Called after super.onAttach, so super.getContext() already holds the host; calls after the
   * first change nothing.
   */
  private void ensureContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      usesAppContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** Injects this fragment's members, only once. */
  protected void inject() {
    // The flag is set before the component call, so the second onAttach overload finds it true and
    // skips.
    if (!injected) {
      injected = true;
      ((PaymentComponent) generatedComponent()).injectPayment(
          UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With no host context and the flag still false, null is returned instead of building a
    // wrapper.
    if (super.getContext() == null && !usesAppContext) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone's context wraps both the inflater and this fragment, so inflated views can reach
    // the fragment's component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    // The outer check avoids locking once the field is set; the inner one stops two threads from
    // both creating a manager.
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
   * Creates the component manager. This method can be overridden to return a different component
   * manager in order to customize the generated component.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Throws if an existing wrapper belongs to a different activity than the one now attaching.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    ensureContext();
    inject();
  }
}
