/*
 * Static setter that stores the given ReviewPresenter, null included, in
 * EcommerceSendReviewFragment's ecommerceSendReviewPresenter field.
 */
package com.vellarix.crfmobile.ecommerce.view;

import app.ecommerce.ReviewPresenter;

public final class SendReviewFragmentMembersInjector {
  public static void injectPresenter(EcommerceSendReviewFragment instance,
      ReviewPresenter presenter) {
    instance.ecommerceSendReviewPresenter = presenter;
  }
}
