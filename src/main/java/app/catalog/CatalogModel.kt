/*
 * Describes one catalog returned by fetchCatalogModels, where title, description and both dates
 * may be null.
 */
package app.catalog

data class CatalogModel(
    val title: String?,
    val description: String?,
    val imageUrl: String,
    val id: String,
    val shopfullyId: String,
    val urlVisor: String,
    val startDate: String?,
    val endDate: String?
)
