package com.vellarix.crfmobile.ecommerce.view;

/**
 * Contract that DetailsFragmentHilt casts its component to, to inject the fragment.
 */
public interface DetailsFragmentInjector {
  void inject(EcommerceDetailsFragment fragment);
}
