/*
 * Holds the id, title, validity text and image URL of one catalog entry, with no defaults.
 */
package app.home5

data class MarcelHomeCatalogUiModel(
    val id: String,
    val title: String,
    val validityText: String,
    val imageUrl: String,
)
