package com.vellarix.crfmobile.ecommerce.view;

/**
 * Contract that DetailProductActivityHilt casts its component to, to inject the activity.
 */
public interface DetailProductActivityInjector {
  void inject(EcommerceDetailProductActivity activity);
}
