/*
 * Static setters for six members of CatalogProductToCarsActivity. Each writes its argument
 * directly into the field named after the argument's type, with no null check.
 */
package com.vellarix.crfmobile.catalogs.view;

import app.barcode.FavoriteHeartIconProvider;
import app.barcode.FragmentNavigator;
import app.ecommerce.EcommercePresenter;
import app.ecommerce.FavoriteListPresenter;
import home.presenter.HomePresenter;
import app.customer.CustomerRepository;

/**
 * The setters do not depend on one another: they can run in any order, and calling one twice
 * simply overwrites that field. The target fields must be accessible from this package, because
 * every method assigns them directly rather than through a setter.
 */
public final class CatalogProductToCarsFieldInjector {
  public static void injectProductDependencyA(CatalogProductToCarsActivity instance,
      CustomerRepository dependency) {
    instance.customerRepository = dependency;
  }

  public static void injectProductDependencyB(CatalogProductToCarsActivity instance,
      FavoriteListPresenter dependency) {
    instance.favoriteListPresenter = dependency;
  }

  public static void injectProductDependencyC(CatalogProductToCarsActivity instance,
      FavoriteHeartIconProvider dependency) {
    instance.favoriteHeartIconProvider = dependency;
  }

  public static void injectProductDependencyD(CatalogProductToCarsActivity instance,
      EcommercePresenter dependency) {
    instance.ecommercePresenter = dependency;
  }

  public static void injectProductDependencyE(CatalogProductToCarsActivity instance,
      FragmentNavigator dependency) {
    instance.fragmentNavigator = dependency;
  }

  public static void injectProductDependencyF(CatalogProductToCarsActivity instance,
      HomePresenter dependency) {
    instance.homePresenter = dependency;
  }
}
