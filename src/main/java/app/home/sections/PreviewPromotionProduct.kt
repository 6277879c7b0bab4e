/*
 * Pairs a title with an image URL for one promotion preview.
 */
package app.home.sections

private data class PreviewPromotionProduct(
    val title: String,
    val imageUrl: String
)
