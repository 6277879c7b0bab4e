package com.seldano.chat.data.webservices.entities

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Body for the Update Profile Info request
 *
 * @property id sent as "dni"
 */
@Keep
data class UpdateProfileInfoBody (
    @Json(name = "first_name") val first_name: String,
    @Json(name = "last_name") val last_name: String,
    @Json(name = "dni") val id: String,
    @Json(name = "gender") val gender: Long,
    @Json(name = "birth_date") val birth_date: String,
    @Json(name = "contract_number") val contract_number: String,
    @Json(name = "description") val description: String? = "",
    @Json(name = "email") val email: String? = ""
)
