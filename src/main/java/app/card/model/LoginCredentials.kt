/*
 * Login body; accessId and accessPin serialize under the JSON keys id and pin.
 */
package app.card.model

import com.google.gson.annotations.SerializedName

class LoginCredentials(
    @SerializedName("id") val accessId: String? = null,
    @SerializedName("pin") val accessPin: String? = null
)
