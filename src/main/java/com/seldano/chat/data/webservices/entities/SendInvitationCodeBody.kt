/*
 * Request body Moshi serializes with one "relationship_code" JSON field.
 */
package com.seldano.chat.data.webservices.entities

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class SendInvitationCodeBody(
    @Json(name = "relationship_code") val relationshipCode: String
)
