/*
 * Attaches a Hilt component to a binding fragment: on attach it wraps the host context, then
 * injects the fragment once through the component, which is cast to GlobalPositionInjector. The
 * FragmentComponentManager behind the component is created lazily and reused by
 * generatedComponent. getContext and the layout inflater return wrappers tied to this fragment,
 * and view models come from Hilt's fragment factory wrapped around the default one.
 */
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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class GlobalPositionFragmentBase<T extends ViewBinding> extends BindingFragment<T> implements GeneratedComponentManager<Object> {
  private final Object componentLock = new Object();

  private  boolean disableGetContext;

  /**
   * Volatile so threads that skip the lock in getComponentManager still see a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private ContextWrapper componentContext;

  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // When this flag is true, getContext keeps returning the cached wrapper even while the
      // fragment has no context.
      disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    } 
  }

  protected void inject() {
    // Both onAttach overloads call this during one attach, so the flag turns every later call into
    // a no-op.
    if (!injected) {
      injected = true;
      ((GlobalPositionInjector)generatedComponent()).inject((GlobalPositionFragment)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    } 
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Only a detached fragment with the fix enabled gets null; otherwise the wrapper is built on
    // first use and reused afterwards.
    if (super.getContext() == null && !disableGetContext)
      return null; 
    initializeComponentContext();
    return this.componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflaters = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflaters.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaters, this));
  }
  public final FragmentComponentManager getComponentManager() {
    // The second null check inside the lock stops two racing threads from each creating a manager.
    if (componentManager == null)
      synchronized (componentLock) {
        if (componentManager == null)
          componentManager = createComponentManager(); 
      }  
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity paramActivity) {
    super.onAttach(paramActivity);
    // Rejects re-attachment to an activity other than the one the cached wrapper belongs to.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == paramActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
