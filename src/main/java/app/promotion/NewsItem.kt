package app.promotion

/**
 * One news entry of a layer: its id is what the banners are fetched by.
 */
data class NewsItem(
    val id: String,
    val summary: String,
)
