/*
 * Static setters that write CatalogsShopFragment's injected members one field at a time, each a
 * direct assignment with no null check.
 */
package com.vellarix.crfmobile.catalogs.view;

import app.barcode.FragmentNavigator;
import app.location.LocationManager2;
import app.customer.CustomerRepository;

/**
 * Only static methods; the target fields must be reachable from this package, because they are
 * assigned directly.
 */
public final class CatalogFragmentFieldInjector {
  public static void injectFragmentDependencyOne(CatalogsShopFragment instance,
      CustomerRepository dependency) {
    instance.tracker = dependency;
  }

  public static void injectFragmentDependencyTwo(CatalogsShopFragment instance,
      LocationManager2 dependency) {
    instance.mLocationManager = dependency;
  }

  public static void injectFragmentDependencyThree(CatalogsShopFragment instance,
      FragmentNavigator dependency) {
    instance.bannerLoader = dependency;
  }
}
