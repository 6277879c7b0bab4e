package com.seldano.chat.data.webservices.entities

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
internal data class PrescriptionAttributes(
    @field:Json(name = "filepath")
    val filepath: String,
    @field:Json(name = "updated_at")
    val updatedAt: String?,
    @field:Json(name = "created_at")
    val createdAt: String
)
