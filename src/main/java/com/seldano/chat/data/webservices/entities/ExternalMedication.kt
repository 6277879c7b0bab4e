/*
 * Holds one medication record as read from or sent to the web service as JSON, with Gson matching
 * each property to the given key.
 */
package com.seldano.chat.data.webservices.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming these fields, so Gson's reflection still
 * finds them by the names shown.
 */
@Keep
data class ExternalMedication(
    @field:SerializedName("id") val id: Long,
    @field:SerializedName("name") var name: String,
    @field:SerializedName("posology") var posology: String?,
    @field:SerializedName("description") var description: String?,
    @field:SerializedName("customer_hash") var customerHash: String? = null,
)
