package com.seldano.chat.data.webservices.entities

import androidx.annotation.Keep
import `$`.ey4

@Keep
internal data class PrescriptionResponse(
    @field:ey4(name = "last_modified_at")
    val lastModifiedAt: String,
    @field:ey4(name = "url")
    val url: String
)
