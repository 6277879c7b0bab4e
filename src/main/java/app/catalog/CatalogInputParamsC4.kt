/*
 * Holds the identifiers, viewer URL and title that launchSkuList needs to open a catalog's SKU
 * list.
 */
package app.catalog

data class CatalogInputParamsC4(
    val id: String,
    val shopfullyId: String,
    private val urlVisor: String,
    val title: String
)
