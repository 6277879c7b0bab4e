/*
 * Analytics event name with string parameters, as built by ModalAnalytics.
 */
package analytics2

data class PromotionCouponAnalyticsEvent(
    val name: String,
    val params: Map<String, String>
)
