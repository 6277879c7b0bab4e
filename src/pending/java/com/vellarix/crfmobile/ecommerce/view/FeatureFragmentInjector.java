package com.vellarix.crfmobile.ecommerce.view;

/**
 * Contract that FeatureFragmentHilt casts its component to, to inject the fragment.
 */
public interface FeatureFragmentInjector {
  void inject(EcommerceFeatureFragment fragment);
}
