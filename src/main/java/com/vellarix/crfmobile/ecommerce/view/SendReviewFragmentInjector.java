package com.vellarix.crfmobile.ecommerce.view;

/**
 * Contract that SendReviewFragmentHilt casts its component to, to inject the fragment.
 */
public interface SendReviewFragmentInjector {
  void inject(EcommerceSendReviewFragment fragment);
}
