package com.vellarix.crfmobile.shopping_cart.view;

// Members injector for ShoppingCartActivity.
public interface ShoppingCartActivityInjector {
  /**
   * Sets the activity's injected fields from its component.
   */
  void inject(ShoppingCartActivity shoppingCartActivity);
}
