/*
 * Holds validity text, image URLs and savings status for one coupon preview.
 */
package app.home.sections

import app.home5.SavingsStatus

private data class PreviewCoupon(
    val validityText: String,
    val imageUrl: String,
    val categoryImg: String,
    val status: SavingsStatus)
