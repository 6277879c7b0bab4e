package globalposition;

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

import com.evverel.sfc.feature.globalposition.GlobalPositionFragment;

import qx.f;

import tx.c;
import tx.d;

public abstract class GlobalPositionFragmentBase<T extends ViewBinding> extends BindingFragment<T> implements c {
  private final Object componentLock = new Object();

  private  boolean disableGetContext;

  private volatile f componentManager;

  private ContextWrapper componentContext;

  private boolean injected = false;

  /**
   * Wraps the context once; later calls keep the first wrapper even if the fragment is attached
   * again.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = f.b(super.getContext(), this);
      disableGetContext = mx.a_2.a(super.getContext());
    } 
  }

  protected void inject() {
    // Guard so the two onAttach overloads, which can both run, inject only once.
    if (!injected) {
      injected = true;
      ((GlobalPositionInjector)Sb()).inject((GlobalPositionFragment)tx.e.a(this));
    } 
  }

  @Override
  public final Object Sb() {
    return getComponentManager().Sb();
  }

  @Override
  public Context getContext() {
    // Before attach there is no base context; returns null then unless disableGetContext was set
    // from the first context.
    if (super.getContext() == null && !disableGetContext)
      return null; 
    initializeComponentContext();
    return this.componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return px.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onAttach(Context paramContext) {
    super.onAttach(paramContext);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle paramBundle) {
    LayoutInflater layoutInflaters = super.onGetLayoutInflater(paramBundle);
    // Inflaters are cloned onto the component context so inflated views can reach the component.
    return layoutInflaters.cloneInContext(f.c(layoutInflaters, this));
  }
  public final f getComponentManager() {
    // Double-checked locking; componentManager is volatile so other threads see a fully built
    // instance.
    if (componentManager == null)
      synchronized (componentLock) {
        if (componentManager == null)
          componentManager = createComponentManager(); 
      }  
    return componentManager;
  }

  /**
   * Overridable hook; called at most once, under componentLock.
   */
  protected f createComponentManager() {
    return new f(this);
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity paramActivity) {
    super.onAttach(paramActivity);
    // A retained fragment reattached to a new Activity would keep the old wrapped context, so a
    // different Activity fails this check.
    d.c(componentContext == null || f.d(componentContext) == paramActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
