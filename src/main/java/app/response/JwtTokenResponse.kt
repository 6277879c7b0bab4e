/*
 * Maps the JSON id_token key onto a nullable token property.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class JwtTokenResponse (
    @SerializedName("id_token")
    val token: String? = null
)
