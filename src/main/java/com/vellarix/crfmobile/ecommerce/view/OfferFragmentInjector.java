package com.vellarix.crfmobile.ecommerce.view;

/**
 * Contract that OfferFragmentHilt casts its component to, to inject the fragment.
 */
public interface OfferFragmentInjector {
  void inject(EcommerceOfferFragment fragment);
}
