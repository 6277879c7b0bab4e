/*
 * Wraps the domain UserData under a "userData" key, read through a Moshi-generated adapter.
 */
package com.seldano.chat.data.webservices.entities

import androidx.annotation.Keep
import com.seldano.chat.domain.entities.UserData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UserDataResponse(
    @Json(name = "userData") val userData: UserData
)
