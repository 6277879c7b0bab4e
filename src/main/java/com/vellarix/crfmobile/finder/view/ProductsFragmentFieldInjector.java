/*
 * Static helpers that write one dependency each into a ProductsFragment field. injectFilter fills
 * favoriteProductIconHandler and injectSearchRepository fills presenter, with no null checks.
 */
package com.vellarix.crfmobile.finder.view;

import app.barcode.FavoriteHeartIconProvider;

import app.finder.SearchPresenter;

/** An injection class for {@link ProductsFragment}. */
public final class ProductsFragmentFieldInjector {

    public static void injectFilter(ProductsFragment productsFragment, FavoriteHeartIconProvider filter) {
        productsFragment.favoriteProductIconHandler = filter;
    }

    public static void injectSearchRepository(ProductsFragment productsFragment, SearchPresenter searchRepository) {
        productsFragment.presenter = searchRepository;
    }

}
