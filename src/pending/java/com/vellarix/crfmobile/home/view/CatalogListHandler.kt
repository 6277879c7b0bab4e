/*
 * Adapts the fragment's listCatalogs into a plain function that takes the catalog list.
 */
package com.vellarix.crfmobile.home.view

import app.catalog.CatalogModel

internal class CatalogListHandler(private val fragment: HomeFragment) : (List<CatalogModel>) -> Unit {
    override fun invoke(catalogs: List<CatalogModel>) {
        fragment.listCatalogs(catalogs)
    }
}
