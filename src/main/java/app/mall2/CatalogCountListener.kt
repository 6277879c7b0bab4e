/*
 * Callback interface through which a count of catalogs is reported to a listener.
 */
package app.mall2

interface CatalogCountListener {
    fun onCatalogCount(numberOfCatalogs: Int)
}
