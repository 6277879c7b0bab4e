package com.vellarix.crfmobile.finder.view;

/**
 * Implemented by the object that generatedComponent() returns; it fills a ProductsFragment's fields.
 */
public interface ProductsFragmentInjector {
    void injectProductsFragment(ProductsFragment fragment);
}
