package com.vellarix.crfmobile.carrefourpay.view;

/**
 * Implemented by the component returned from generatedComponent(); it fills in a gift card fragment's fields.
 */
public interface GiftCardFragmentInjector {
  void injectGiftCardFragment(GiftCardFragment giftCardFragment);
}
