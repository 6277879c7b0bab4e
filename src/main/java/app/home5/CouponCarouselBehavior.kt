/*
 * Carries a coupon carousel's page count plus its autoplay and looping flags.
 */
package app.home5

data class CouponCarouselBehavior(
    val pageCount: Int,
    val autoPlayEnabled: Boolean,
    val looping: Boolean,
)
