/*
 * Contract that CatalogProductActivityBase casts its component to in order to inject a
 * CatalogProductActivity.
 */
package com.vellarix.crfmobile.catalogs.view;

public interface CatalogProductActivityInjector {
  void injectCatalogProductActivity(CatalogProductActivity catalogproductactivity);
}
