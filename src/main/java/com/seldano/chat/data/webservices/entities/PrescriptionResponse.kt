package com.seldano.chat.data.webservices.entities

import androidx.annotation.Keep
import com.squareup.moshi.Json as ey4

@Keep
internal data class PrescriptionResponse(
    @field:ey4(name = "last_modified_at")
    val lastModifiedAt: String,
    @field:ey4(name = "url")
    val url: String
)
