package com.vellarix.crfmobile.ecommerce.view;

/**
 * Contract that EcommerceActivityHilt casts its component to, to inject the activity.
 */
public interface EcommerceActivityInjector {
  void inject(EcommerceActivity activity);
}
