/*
 * Gson body whose fields all default to null, so callers pass only the named arguments they need.
 */
package app.response

import com.google.gson.annotations.SerializedName

class AccountRequest(
    @SerializedName("clientId")
    val clientId: String? = null,

    @SerializedName("deviceId")
    val deviceId: String? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("transactionId")
    val transactionId: String? = null
)
