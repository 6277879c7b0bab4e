/*
 * Mutable record of one deep-link analytics event, with optional UTM campaign fields.
 */
package analytics2

data class DeeplinkAnalytics(
    var eventName: AnalyticsSource,
    var eventType: DeeplinkType ,
    var eventValue: String,
    var utmSource: String?,
    var utmMedium: String?,
    var utmCampaign: String?
)
