/*
 * Assigns the supplied FavoriteListPresenter to CheckoutSummaryActivity's favoriteListPresenter
 * field, replacing any value it held before.
 */
package com.vellarix.crfmobile.checkout.view;

import app.ecommerce.FavoriteListPresenter;

public final class CheckoutSummaryActivityMembersInjector {
  public static void injectField(CheckoutSummaryActivity checkoutSummaryActivity,
      FavoriteListPresenter presenter) {
    checkoutSummaryActivity.favoriteListPresenter = presenter;
  }
}
