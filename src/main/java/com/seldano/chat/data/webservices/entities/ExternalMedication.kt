package com.seldano.chat.data.webservices.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * Fields map to JSON keys through SerializedKey, so renaming a property is safe but changing a key
 * string breaks parsing. Only id is non-null without a default; customerHash defaults to null when
 * absent.
 */
@Keep
data class ExternalMedication(
    @field:SerializedKey("id") val id: Long,
    @field:SerializedKey("name") var name: String,
    @field:SerializedKey("posology") var posology: String?,
    @field:SerializedKey("description") var description: String?,
    @field:SerializedKey("customer_hash") var customerHash: String? = null,
)
