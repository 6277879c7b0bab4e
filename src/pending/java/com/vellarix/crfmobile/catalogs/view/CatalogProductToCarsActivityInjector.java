/*
 * Contract for injecting the members of a CatalogProductToCarsActivity through a single call.
 */
package com.vellarix.crfmobile.catalogs.view;

public interface CatalogProductToCarsActivityInjector {
  void injectCatalogProductToCarsActivity(CatalogProductToCarsActivity catalogproducttocarsactivity);
}
