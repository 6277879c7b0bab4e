package com.vellarix.crfmobile.home.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import tx.c;
import tx.e;

/**
 * Base view that injects itself from its constructor, so fields are set before any subclass
 * constructor body runs.
 */
public abstract class AddAddressView extends ConstraintLayout implements c {
  private qx.i componentManager;

  private boolean injected;

  AddAddressView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  @Override
  public final Object Sb() {
    return getComponentManager().Sb();
  }

  public final qx.i getComponentManager() {
    if (componentManager == null) {
      // Not synchronized: created lazily on whichever thread first asks, normally the one building
      // the view.
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected qx.i createComponentManager() {
    return new qx.i(this, false);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // The cast fails if the component behind Sb() does not implement AddressBillingDialog.
      AddressBillingDialog addressBillingDialog = ((AddressBillingDialog)Sb());
      addressBillingDialog.injectLocation((HomeLocationComponent)e.a(this));
    }
  }
}
