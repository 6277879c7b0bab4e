package com.vellarix.crfmobile.barcode.view;

/**
 * Implemented by the component returned from generatedComponent(); it fills in a product success fragment's
 * fields.
 */
public interface ProductSuccessFragmentInjector {
  void injectProductSuccessFragment(ProductSuccessFragment productSuccessFragment);
}
