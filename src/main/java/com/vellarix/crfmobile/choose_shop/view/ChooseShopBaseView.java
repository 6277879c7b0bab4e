/*
 * A LinearLayout base that fills its own members from a Hilt view component while it is being
 * built. The constructor calls injectIfNeeded, which gets the component through componentManager,
 * casts it to ChooseShopViewInjector and passes itself as a ChooseShopView. A subclass must be
 * that type for the unchecked cast to hold.
 */
package com.vellarix.crfmobile.choose_shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class ChooseShopBaseView extends LinearLayout implements GeneratedComponentManagerHolder {

  /** Lazily created component manager. */
  private ViewComponentManager componentManager;
  /** Whether this instance has already been injected. */
  private boolean injected;

  ChooseShopBaseView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    injectIfNeeded();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected ViewComponentManager createComponentManager() {
    // The false argument tells Hilt the view has no fragment bindings, so its component is built
    // from the hosting activity.
    return new ViewComponentManager(this, false);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before the component call, so any later call does nothing, even one made
      // during injection.
      injected = true;
      ((ChooseShopViewInjector) generatedComponent())
              .injectChooseShopView(UnsafeCasts.<ChooseShopView>unsafeCast(this));
    }
  }
}
