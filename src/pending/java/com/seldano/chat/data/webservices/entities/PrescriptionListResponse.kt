package com.seldano.chat.data.webservices.entities

import androidx.annotation.Keep
import `$`.ey4

@Keep
internal data class PrescriptionListResponse(
    @field:ey4(name = "attributes")
    val attributes: PrescriptionAttributes
)
