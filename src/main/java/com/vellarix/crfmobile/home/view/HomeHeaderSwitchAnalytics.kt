/*
 * Carries home header switch analytics, with a default event type.
 */
package com.vellarix.crfmobile.home.view

data class HomeHeaderSwitchAnalytics(
    val eventDescription: String,
    val eventType: String = "button/switch"
)
