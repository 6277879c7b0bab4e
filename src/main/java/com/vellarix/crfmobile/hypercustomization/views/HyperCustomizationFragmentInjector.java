package com.vellarix.crfmobile.hypercustomization.views;

/**
 * Implemented by the component that fills ReviewsSheet's fields.
 */
public interface HyperCustomizationFragmentInjector {
  public void injectDialog(ReviewsSheet injector);
}
