package com.vellarix.crfmobile.ecommerce.view;

/**
 * Contract that ResultFragmentHilt casts its component to, to inject the fragment.
 */
public interface ResultFragmentInjector {
  void inject(EcommerceResultFragment fragment);
}
