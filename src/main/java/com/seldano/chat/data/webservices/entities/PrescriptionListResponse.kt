package com.seldano.chat.data.webservices.entities

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
internal data class PrescriptionListResponse(
    @field:Json(name = "attributes")
    val attributes: PrescriptionAttributes
)
