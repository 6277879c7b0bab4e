/*
 * Names the two origins a deep-link analytics record can come from.
 */
package analytics2

enum class AnalyticsSource{
    DEEPLINK,
    APPSFLYERS
}
