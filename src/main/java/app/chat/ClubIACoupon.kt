/*
 * Holds the display strings for one coupon, and any of them may be null.
 */
package app.chat

data class ClubIACoupon(
    val type: String?,
    val headline: String?,
    val title: String?,
    val supportingText: String?,
    val badgeText: String?,
    val creativityURL: String?
)
