/*
 * Sets the cart activity's presenter field to the given presenter, nothing more.
 */
package com.vellarix.crfmobile.shopping_cart.view;

import app.cart3.CartPresenter;

public final class ShoppingCartActivityInjection {
  public static void injectDependency(ShoppingCartActivity activity, CartPresenter presenter) {
    activity.presenter = presenter;
  }
}
