/*
 * Moshi reads nullable "active" and "options" JSON fields into this holder.
 */
package com.seldano.chat.domain.entities

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class MedicalHistory(
    @Json(name = "active") val active: Boolean?,
    @Json(name = "options") val options: Options?
)
