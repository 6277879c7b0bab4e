/*
 * Carries a user's profile as Moshi reads it from JSON, with each key bound explicitly through
 * @Json so a property may differ from its key, as contractNumber does for contract_number. The
 * numeric fields status, gender and banned are Long, and every field except status is nullable.
 */
package com.seldano.chat.domain.entities

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class UserData(
    @Json(name = "status")
    val status: Long,
    @Json(name = "firstName")
    val firstName: String?,
    @Json(name = "lastName")
    val lastName: String?,
    @Json(name = "dni")
    val dni: String?,
    @Json(name = "email")
    val email: String?,
    @Json(name = "gender")
    val gender: Long?,
    @Json(name = "mobilePhone")
    val mobilePhone: String?,
    @Json(name = "companyName")
    val companyName: String?,
    @Json(name = "coverageName")
    val coverageName: String?,
    @Json(name = "banned")
    val banned: Long?,
    @Json(name = "contract_number")
    val contractNumber: String?,
    @Json(name = "birthDate")
    val birthDate: String?,
    @Json(name = "cardNumber")
    val cardNumber: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "jwt")
    val jwt: String?,
    @Json(name = "termsAcceptedAt")
    val termsAcceptedAt: String?,
    var features: Features? = null
)
