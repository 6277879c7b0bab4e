/*
 * Tracking events, each carrying the event name string held in value.
 */
package app.enums

enum class TrackingEvent(val value: String) {
    PAGE_VIEWED("pageViewed"),
    BANNER_VIEWED("bannerViewed"),
    BANNER_CLICKED("bannerClicked")
}
