/*
 * Base view that fills its own members while being constructed, by handing itself, cast to
 * HomeLocationComponent, to the component reached through generatedComponent(); the injected flag
 * limits this to one pass.
 */
package com.vellarix.crfmobile.home.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class AddAddressView extends ConstraintLayout implements GeneratedComponentManager<Object> {
  private dagger.hilt.android.internal.managers.ViewComponentManager componentManager;

  private boolean injected;

  AddAddressView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    // Runs right after ConstraintLayout's own setup, so the members are set before control returns
    // to any subclass constructor.
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.ViewComponentManager getComponentManager() {
    // Built on first use with no lock, then reused, so later calls reach the same component.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.ViewComponentManager createComponentManager() {
    // Overridable hook for the manager that getComponentManager() caches.
    return new dagger.hilt.android.internal.managers.ViewComponentManager(this, false);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // The cast fails if the component behind generatedComponent() does not implement AddressBillingDialog.
      AddressBillingDialog addressBillingDialog = ((AddressBillingDialog)generatedComponent());
      addressBillingDialog.injectLocation((HomeLocationComponent)UnsafeCasts.unsafeCast(this));
    }
  }
}
