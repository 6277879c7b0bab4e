/*
 * Activation body with the same id, email and type fields as the account body, plus messageUser
 * and a nullable finishActivate flag.
 */
package app.response

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so finishActivate can be true, false or left unset.
 */
class ActivationRequest(

    @SerializedName("clientId")
    val clientId: String? = null,

    @SerializedName("deviceId")
    val deviceId: String? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("messageUser")
    val messageUser: String? = null,

    @SerializedName("finishActivate")
    val finishActivate: Boolean? = null
)
