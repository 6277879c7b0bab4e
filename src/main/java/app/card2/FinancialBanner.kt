/*
 * Holds one banner's content, tagged by a BannerType.
 */
package app.card2

/**
 * numberOfViews and clicks are var, so they can change after construction, and any change alters
 * equals and hashCode.
 */
data class FinancialBanner(
    val type: BannerType,
    val image: String,
    val title: String,
    val subtitle: String,
    val body: String?,
    val buttons: List<String>,
    val url: String,
    var numberOfViews: Int,
    var clicks: Int
)
