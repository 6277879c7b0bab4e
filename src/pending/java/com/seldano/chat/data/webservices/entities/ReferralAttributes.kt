/*
 * Holds one referral's attributes as Moshi reads them from JSON, mapping snake_case keys onto
 * properties; only updated_at may be absent or null.
 */
package com.seldano.chat.data.webservices.entities

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.seldano.chat.domain.entities.ReferralType

/**
 * Keep stops shrinking from removing or renaming these fields.
 */
@Keep
internal data class ReferralAttributes(
    @field:Json(name = "professional_name")
    val professionalName: String,
    @field:Json(name = "filepath")
    val filepath: String,
    @field:Json(name = "type")
    val type: ReferralType,
    @field:Json(name = "updated_at")
    val updatedAt: String?,
    @field:Json(name = "created_at")
    val createdAt: String
)
