package com.vellarix.crfmobile.ecommerce.view;

/**
 * Contract that FashionDetailFragmentHilt casts its component to, to inject the fragment.
 */
public interface FashionDetailFragmentInjector {
  void inject(EcommerceFashionDetailFragment fragment);
}
