package com.sylano.governor.model

import com.google.gson.annotations.SerializedName

/** The OAuth 2 client-credentials token answer (RFC 6749, section 5.1). */
data class AccessToken(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("token_type") val tokenType: String?,
    @SerializedName("expires_in") val expiresIn: Long?
)
