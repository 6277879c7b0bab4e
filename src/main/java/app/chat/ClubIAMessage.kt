/*
 * Holds one chat message with its role, a zone-less timestamp, and markdown and plain text;
 * deeplink, apiVersion, coupons and products default to null, but showSurvey must always be
 * passed.
 */
package app.chat

import java.time.LocalDateTime

data class ClubIAMessage(
    val id: String,
    val role: Role2?,
    val timestamp: LocalDateTime,
    val markdownText: String,
    val plainText: String,
    val deeplink: ClubIADeeplink? = null,
    val apiVersion: String? = null,
    val coupons: List<ClubIACoupon>? = null,
    val products: List<ClubIAProduct>? = null,
    val showSurvey: Boolean
)
