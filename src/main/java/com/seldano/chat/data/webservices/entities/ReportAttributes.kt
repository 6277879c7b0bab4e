package com.seldano.chat.data.webservices.entities

import androidx.annotation.Keep
import com.squareup.moshi.Json as ey4

@Keep
internal data class ReportAttributes(
    @field:ey4(name = "professional_name")
    val professionalName: String,
    @field:ey4(name = "professional_avatar")
    val professionalAvatar: String,
    @field:ey4(name = "filepath")
    val filepath: String,
    @field:ey4(name = "updated_at")
    val updatedAt: String?,
    @field:ey4(name = "created_at")
    val createdAt: String
)
