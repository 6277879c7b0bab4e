/*
 * Wraps one referral's attributes, read from the JSON key "attributes".
 */
package com.seldano.chat.data.webservices.entities

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
internal data class ReferralListResponse(

    @field:Json(name = "attributes")
    val attributes: ReferralAttributes

)
