/*
 * Writes the given ReviewsPresenter into a ReviewsSheet's presenter field, replacing any earlier
 * value.
 */
package com.vellarix.crfmobile.hypercustomization.views;

import ecommerce.ReviewsPresenter;

public final class HyperCustomizationFragmentFieldInjector {
  public static void setReviewsPresenter(ReviewsSheet instance,
      ReviewsPresenter reviewsPresenter) {
    instance.presenter = reviewsPresenter;
  }
}
