package com.seldano.chat.data.webservices.entities

import androidx.annotation.Keep
import com.squareup.moshi.Json as ey4

@Keep
internal data class ReferralListResponse(

    @field:ey4(name = "attributes")
    val attributes: ReferralAttributes

)
