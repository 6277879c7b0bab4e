/*
 * Holds non-nullable texts, icons and word lists for a toys letter PDF.
 */
package app.promotion.model

data class ToysLetterPdf(
    val dearIcon: Int,
    val titleText: String,
    val footerText: String,
    val receiverIcon: Int,
    val boldTitleWords: List<String>,
    val toyList: List<String>
)
