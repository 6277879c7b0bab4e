/*
 * Holds the string Moshi reads from a JSON reply's "message" field.
 */
package com.seldano.chat.data.webservices.entities

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class SendInvitationCodeResponse(
    @Json(name = "message") val message: String
)
