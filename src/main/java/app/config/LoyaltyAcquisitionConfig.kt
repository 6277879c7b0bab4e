/*
 * Loyalty acquisition settings, namely a message flag, two URLs and a coupon, defaulting to hidden
 * with an empty coupon.
 */
package app.config

class LoyaltyAcquisitionConfig(
    val showMessage: Boolean = false,
    val url: String = "",
    val dataUrl: String = "",
    val coupon: Coupon2 = Coupon2()
)
