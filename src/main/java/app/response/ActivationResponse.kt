package app.response

import com.google.gson.annotations.SerializedName

/**
 * Answer of an activation step, read by ContactMapper.toPersonInfo into an ActivationRequest.
 */
class ActivationResponse(
    @SerializedName("clientId")
    val clientId: String? = null,
    @SerializedName("deviceId")
    val deviceId: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("messageUser")
    val messageUser: String? = null,
    @SerializedName("finishActivate")
    val finishActivate: Boolean? = null,
)
