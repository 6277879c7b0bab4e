package hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import qx.f;

import app.functional.c;
import app.functional.d;
import app.functional.e;

public abstract class HiltFragment extends ShopDetailFragment implements c {

  private ContextWrapper componentContext;
  private boolean contextInitialized;
  // Lazy initialized
  private volatile f componentManager;


  private final Object componentLock = new Object();
  private boolean injected = false;

  /**
   * The wrapper and flag are set only on the first call. Later calls keep them even if the host
   * context changes.
   */
  private void ensureContext(){
    if (componentContext == null) {
      componentContext = f.b(super.getContext(), this);
      contextInitialized = mx.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object Sb() {
    return componentManager().Sb();
  }

  public final f componentManager() {
    // Double-checked locking. The volatile field lets the unlocked read see a fully built manager.
    // The lock makes only one get created.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  // Without a host context this returns null unless the flag read from mx.a_2 was set.
  @Override
  public Context getContext() {
    // Checking before ensureContext keeps a wrapper from being built with no host context.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return px.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  protected f createComponentManager() {
    return new f(this);
  }

  /**
   * Entry point of injection for Hilt fragments.
   *
   * @param context The fragment's host context.
   */
  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with the context from f.c, so views it inflates use that context.
    return superInflater.cloneInContext(f.c(superInflater, this));
  }

  /**
   * Both onAttach overloads call this; the flag makes injection run only once.
   */
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((HiltInjectable) this.Sb()).inject((ShopDetailMapFragment) e.a(this));
    }
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapperContext = componentContext;
    // Passes on first attach, when no wrapper exists yet. After that, f.d of the wrapper must
    // return this same activity.
    d.c(wrapperContext == null || f.d(wrapperContext)
      == activity,
      "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    ensureContext();
    injectOnce();
  }
}
