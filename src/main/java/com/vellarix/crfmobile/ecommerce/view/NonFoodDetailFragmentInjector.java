package com.vellarix.crfmobile.ecommerce.view;

/**
 * Contract that NonFoodDetailFragmentHilt casts its component to, to inject the fragment.
 */
public interface NonFoodDetailFragmentInjector {
  void inject(EcommerceNonFoodDetailFragment fragment);
}
